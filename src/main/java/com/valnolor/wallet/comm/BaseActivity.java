/*
 * Reuses one WaitDialog per screen, created on first show, and guards both showing and hiding
 * against a finishing activity. Subclasses override the three response methods per request. Those
 * that call up to these versions get the wait dialog hidden.
 */
package com.valnolor.wallet.comm;

import android.app.Activity;
import android.widget.Toast;

import com.valnolor.wallet.customview.SingletonToast;

import unnamed.ResponseListener;
import unnamed.WaitDialog;

/**
 * Base of every screen: the wait dialog, the warning toast and the default answers to a request.
 * An error hides the wait dialog and shows its message; an account exception ends in
 * sessionTimeout, which the screens override.
 */
public class BaseActivity extends Activity implements ResponseListener {

	private WaitDialog waitDialog;

	public void showWaitDialog(String s) {
		if (!this.isFinishing()) {
			// Created on first use and kept, so calls made while it is already showing do nothing.
			if (waitDialog == null) waitDialog = new WaitDialog(this);
			if (!waitDialog.isShowing()) {
				waitDialog.show();
				waitDialog.setValnolorStyle(true);
			}
		}
	}

	public void hideWaitDialog() {
		// Skipped while finishing, because finish() below dismisses the dialog itself.
		if (waitDialog != null && waitDialog.isShowing() && !this.isFinishing())
			waitDialog.dismiss();
	}

	/**
	 * Shows the message in the toast near the bottom.
	 */
	public void warning(String msg) {
		SingletonToast.getInstance().createBottomToast(this, msg, Toast.LENGTH_SHORT).show();
	}

	public void sessionTimeout(String action, String msg) {
		warning(msg);
	}

	@Override
	public void responseSucc(String tag, Object resultObj, int netCode, String msg) {
		hideWaitDialog();
	}

	@Override
	public void responseErro(String tag, String errCode, String errmsg) {
		hideWaitDialog();
		warning(errmsg);
	}

	@Override
	public void accountException(String tag, String errCode, String errmsg) {
		hideWaitDialog();
		// The tag of the failed request is passed on as the action.
		sessionTimeout(tag, errmsg);
	}

	@Override
	public void finish() {
		super.finish();
		// Dismissed here so the dialog does not outlive the finished activity's window.
		if (waitDialog != null && waitDialog.isShowing()) waitDialog.dismiss();
	}
}
