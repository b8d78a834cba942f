/*
 * Success screen shown after an account is linked. onCreate hides and disables the title's back
 * button and fills in the partner name. It then starts a four-second countdown whose ticks update
 * a label. When the countdown finishes it opens RelateDetailActivity with the partner ids, unless
 * cancelAutoJump has been set through the static setter. The back key is swallowed, and a check
 * button has its own listener.
 */
package com.valnolor.raltator.relateaccount;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnolor.wallet.customview.CTitle;
import com.valnolor.raltator.R;
import com.valnolor.raltator.comm.BaseActivityW;

import unnamed.CountDownHelper;
import unnamed.ResultActivityClickListener;

public class RelateAccountResultActivity extends BaseActivityW implements
CountDownHelper.CountDownListener {
	private int countDownSeconds = 4;
	private boolean cancelAutoJump = false;
	private CountDownHelper countDownTimer;
	private TextView lastDesView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.relate_account_result_activity);

		CTitle title = (CTitle)findViewById(R.id.title);
		title.setBtnBackVisable(false);
		title.setBtnLeftClickable(false);
		initViews();

		startCountDown();
	}
	
	public static void setCancelAutoJump(RelateAccountResultActivity activity, boolean cancelAutoJump) {
		activity.cancelAutoJump = cancelAutoJump;
	}

	public static void callJumpToRelateDetail(RelateAccountResultActivity activity) {
		activity.jumpToRelateDetail();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is answered without calling super, so it never closes this screen.
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}


	
	private void startCountDown() {
		// The helper is created once and reused, with this activity registered as its listener.
		if(countDownTimer == null) {
			countDownTimer = new CountDownHelper(countDownSeconds);
			countDownTimer.setListener(this);
		}
		countDownTimer.runTime(1000, 0);
	}
	

	
	private void initViews() {
		((ImageView)findViewById(R.id.resultIcon)).setImageResource(R.drawable.succ_icon);
		((TextView)findViewById(R.id.succInfoTitle)).setText("您已经将" + getIntent().getStringExtra("partnerName") + "账号关联，后续可通过为钱包");
        TextView succInfoTextView = (TextView)findViewById(R.id.succInfo);
		lastDesView = (TextView)findViewById(R.id.lastDes);
		
		Button checkButton = (Button)findViewById(R.id.btnCheck);
		checkButton.setOnClickListener(new ResultActivityClickListener(this));
		TextView partnerNameLabel = (TextView)findViewById(R.id.partnerNameLabel);
		partnerNameLabel.setText(getIntent().getStringExtra("partnerName"));
	}
	

	
	private void jumpToRelateDetail() {
		Intent intent = new Intent(this, RelateDetailActivity.class);
		intent.putExtra("partnerId", getIntent().getStringExtra("partnerId"));
		intent.putExtra("partnerMemberId", getIntent().getStringExtra("partnerMemberId"));
		startActivity(intent);
		// The OK result makes RelateAccountPwdActivity finish as well, through its
		// onActivityResult.
		setResult(RESULT_OK, new Intent());
		this.finish();
	}

	@Override
	public void onCountDownFinished() {
		// When cancelAutoJump is set, the countdown ends without leaving this screen.
		if(!cancelAutoJump) {
			jumpToRelateDetail();
		}
	}

	@Override
	public void onCountDownRun(int allSeconds, int secondsLeft) {
		// Rewritten on each tick with the seconds still left.
		lastDesView.setText(secondsLeft + "秒后回到关联账户页");
	}
}
