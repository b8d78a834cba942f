/*
 * Builds a styled dialog whose parts stay hidden until a setter fills them in. The title, message,
 * service phone and password box each become visible when set, and the cancel button does too once
 * its text is set. OK and cancel clicks go to the ClickDialog listener if one was set, and a click
 * on the phone opens the dialer. Every click, whichever view it hits, ends in dismiss, so the
 * listener callback runs while the dialog is still showing.
 */
package com.valnolor.raltator.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valnolor.raltator.R;

/**
 * 钱包对话框：标题、消息、客服电话或密码输入框，一个或两个按钮。
 * Each button calls its listener method, then the dialog dismisses itself. The cancel button
 * shows only once its text is set.
 */
public class CWDialog extends Dialog implements View.OnClickListener {

	/**
	 * onClick calls these before it dismisses the dialog; with no listener set, either button only
	 * closes it.
	 */
	public interface ClickDialog {
		void OkClick();

		void CancelClick();
	}

	private TextView title;
	private TextView msg;
	private TextView sinaServer;
	private EditText pwd;
	private TextView okBtn;
	private TextView cancelBtn;
	private ClickDialog clickDialog;
	/**
	 * Kept only to start the dial activity from onClick.
	 */
	private Context context;

	public CWDialog(Context context) {
		super(context, R.style.dialog);
		this.context = context;
		// The layout has to be set before the findViewById lookups below, which would otherwise
		// find nothing.
		setContentView(R.layout.w_custom_dialog);
		title = (TextView) findViewById(R.id.dialogTitle);
		msg = (TextView) findViewById(R.id.topMsg);
		sinaServer = (TextView) findViewById(R.id.sinaServer);
		pwd = (EditText) findViewById(R.id.input_pwd);
		okBtn = (TextView) findViewById(R.id.okBtn);
		cancelBtn = (TextView) findViewById(R.id.cancelBtn);
		// All three clickable views share this class's onClick, which tells them apart by id.
		okBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
		sinaServer.setOnClickListener(this);
	}

	public void setTitle(String text) {
		title.setText(text);
		title.setVisibility(View.VISIBLE);
	}

	public void setMsg(String text) {
		msg.setText(text);
		msg.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the message above a password box; getPwd reads it.
	 */
	public void setPwdMsg(String text) {
		setMsg(text);
		pwd.setVisibility(View.VISIBLE);
	}

	public String getPwd() {
		return pwd.getText().toString();
	}

	/**
	 * Shows the service phone; a click on it opens the dialer with the number.
	 */
	public void setSinaServer(String phone) {
		sinaServer.setText(phone);
		sinaServer.setVisibility(View.VISIBLE);
	}

	public void setBtnOkTxt(String text) {
		okBtn.setText(text);
	}

	public void setBtnCancleTxt(String text) {
		cancelBtn.setText(text);
		cancelBtn.setVisibility(View.VISIBLE);
	}

	/**
	 * With true the cancel button stays disabled while the password box is empty.
	 */
	public void setBtnCancleUnEnabled(boolean unEnabled) {
		// With true, the watcher enables the button on the first character and disables it again
		// when the box is emptied; for example, typing "1" enables it and deleting that "1"
		// disables it.
		cancelBtn.setEnabled(!unEnabled);
		if (unEnabled) {
			pwd.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					cancelBtn.setEnabled(s.length() > 0);
				}
			});
		}
	}

	public void setClickDialogListener(ClickDialog clickDialog) {
		this.clickDialog = clickDialog;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.okBtn) {
			if (clickDialog != null) clickDialog.OkClick();
		} else if (v.getId() == R.id.cancelBtn) {
			if (clickDialog != null) clickDialog.CancelClick();
		} else if (v.getId() == R.id.sinaServer) {
			// Hyphens are dropped from the shown number before it becomes a tel: URI, so
			// "400-123-4567" dials as "4001234567". ACTION_DIAL only fills in the dialer; it does
			// not place the call.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + sinaServer.getText().toString().replace("-", "")));
			context.startActivity(intent);
		}
		// Runs for every click, including the phone one, so the dialog closes once the listener
		// has run or the dialer has been started.
		dismiss();
	}
}
