/*
 * Shows an update prompt that cannot be dismissed, built from a version-check result passed in the
 * starting Intent under "data". onCreate inflates the layout and calls initViews. initViews stores
 * that result in updateInfo, fills the detail and version text, and wires the confirm and cancel
 * buttons to listeners built with this activity. getUpdateInfo gives other classes the stored
 * result. Back presses and touches outside are ignored, so only the buttons can leave the prompt,
 * and a result code of 1 from a started activity shows a failure toast.
 */
package com.valnolor.raltator.versionCheck;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valnolor.wallet.customview.SingletonToast;
import com.valnolor.raltator.R;
import com.valnolor.raltator.comm.BaseActivityW;
import com.valnolor.raltator.versionCheck.model.VersionCheckResponse;

import unnamed.SoftwareUpdateButtonListener;
import unnamed.SoftwareUpdateCancelListener;

public class SoftwareUpdate extends BaseActivityW implements View.OnTouchListener {

	/**
	 * Null until initViews runs in onCreate.
	 */
	private VersionCheckResponse.VersionCheckRes updateInfo = null;

	public static VersionCheckResponse.VersionCheckRes getUpdateInfo(SoftwareUpdate instance) { return instance.updateInfo; }


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.software_update);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			this.setFinishOnTouchOutside(false);
		}
		this.initViews();
	}

	private void initViews() {

		// The extra must be present, because a missing one leaves updateInfo null and the next
		// line throws.
		updateInfo = (VersionCheckResponse.VersionCheckRes) getIntent().getSerializableExtra("data");

		// Update type "2" hides the cancel button and its divider, leaving only the confirm
		// button. Any other value, including null, keeps both.
		if ("2".equals(updateInfo.updateType)) {
			findViewById(R.id.cancel_btn).setVisibility(View.GONE);
			findViewById(R.id.center_split_line).setVisibility(View.GONE);
		}

		TextView textTitle = (TextView) findViewById(R.id.update_title);
		TextView textContent = (TextView) findViewById(R.id.update_content);
		TextView textVersion = (TextView) findViewById(R.id.update_version);


		textContent.setText(updateInfo.updateDetail);
		textVersion.setText("最新版本："+ updateInfo.currentVersion);


		findViewById(R.id.check_button).setOnClickListener(new SoftwareUpdateButtonListener(this));
		findViewById(R.id.cancel_btn).setOnClickListener(new SoftwareUpdateCancelListener(this));
		// Both buttons also get onTouch for press colouring. onTouch returns false, so their click
		// listeners still fire.
		findViewById(R.id.check_button).setOnTouchListener(this);
		findViewById(R.id.cancel_btn).setOnTouchListener(this);
	}
	
	/**
	 * Returns true when the active network of any type is connected, and false when there is no
	 * active network.
	 */
	public boolean isNetworkAvailable() {
		boolean isWiFiConnected = false;
		ConnectivityManager cm = (ConnectivityManager)this.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo nwInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		nwInfo = cm.getActiveNetworkInfo();
		if(nwInfo != null && nwInfo.isConnected()) {
			isWiFiConnected = true;
		}
		return isWiFiConnected;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// UpdateProgressBar in this package sets result 1 when its URL is unusable, and here that
		// shows a download-failure toast. The super call runs in every case.
		if (resultCode == 1 ) {
			SingletonToast.getInstance().createToast(this
					.getBaseContext(), "下载失败,请稍后再试", Toast.LENGTH_SHORT).show();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Left empty so the back button never closes the prompt.
	 */
	@Override
	public void onBackPressed() {}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		if (v.getId() == R.id.check_button || v.getId() == R.id.cancel_btn) {
			TextView textView = (TextView) v;
			// KeyEvent.ACTION_DOWN and MotionEvent.ACTION_DOWN share the value 0, so a press shows
			// the ching colour. Up, move and cancel all restore ching_light.
			if (event.getAction() == KeyEvent.ACTION_DOWN) {

				textView.setTextColor(getResources().getColor(R.color.ching));

			} else {

				textView.setTextColor(getResources().getColor(R.color.ching_light));
			}
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key skips super.onKeyDown, so the default back handling never starts. Other
		// keys get the normal handling.
		return keyCode == KeyEvent.KEYCODE_BACK ? false : super.onKeyDown(keyCode, event);
	}
}
