/*
 * Base activity for the payment screens. onCreate pushes each instance onto the shared
 * ActivityStack and onDestroy removes it, so the stack tracks the live screens. sessionTimeout
 * shows a modal dialog with the server message. finishWithResult hands a result intent to the
 * activity that ActivityStack.popMainActivity returns, then closes the stacked screens.
 */
package com.valnolor.wallet.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valnolor.wallet.R;
import com.valnolor.wallet.comm.BaseActivity;

import unnamed.ActivityStack;
import unnamed.CommonDialog;
import unnamed.ResultDialogListener;

public class PayBaseActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.instance().push(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public void sessionTimeout(String retCode, String retMsg) {
		CommonDialog dialog = new CommonDialog(PayBaseActivity.this);
		dialog.setContent(retMsg);
		dialog.setButtonVisibility(0);
		dialog.setButtonListener(new ResultDialogListener(PayBaseActivity.this, dialog, retMsg));
		dialog.show();
		dialog.centerContent();
		dialog.setOkText(getString(R.string.sure));
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
	    
	}
	
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.instance().remove(this);
	}
	
	/**
	 * A null intent is replaced by an empty one, so the returned activity always gets RESULT_OK
	 * with data. That object must be a PayBaseActivity, or the cast throws ClassCastException.
	 */
	public void finishWithResult(Intent intent) {
		if (intent == null) {
			intent = new Intent();
		}
		PayBaseActivity activity = (PayBaseActivity) ActivityStack.instance().popMainActivity();
		activity.setResult(Activity.RESULT_OK, intent);
		ActivityStack.instance().finshAll();
		activity.finish();
	}
	
}
