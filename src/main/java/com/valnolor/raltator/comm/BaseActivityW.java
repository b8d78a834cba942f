/*
 * Common base for this app's screens that drives the gesture lock and handles server replies.
 * onResume records the visible class in App and then cancels, shows or schedules the lock, while
 * touches cancel the lock on press and reschedule it on release. As a ResponseListener it turns
 * account errors 401 and 418 into a session-timeout dialog that leads to login. It also manages
 * one shared wait dialog, which finish always dismisses.
 */
package com.valnolor.raltator.comm;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import com.valnolor.wallet.comm.App;
import com.valnolor.wallet.comm.BaseActivity;
import com.valnolor.raltator.R;
import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.login.LoginActivity;
import com.valnolor.raltator.login.LoginLockPatternActivity;

import unnamed.ActionTracker;
import unnamed.LockManager;
import unnamed.ResponseListener;
import unnamed.UserPrefs;

public class BaseActivityW extends BaseActivity implements ResponseListener {
	/**
	 * Created lazily by showWaitDialog and reused afterwards.
	 */
	protected unnamed.WaitDialog dialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// LockManager checks this stored class name for excluded pages and lock pages.
		App.instance().current = this.getClass().getName();
		UserPrefs userPrefs = UserPrefs.getInstance(App.instance());
		if(ActionTracker.isGestureEnabled()) {
			LockManager.getInstance().onPageChanged(App.instance().current);
			if (LockManager.isExcludedPage(App.instance().current)
                    || LockManager.isLockPage(App.instance().current)) {
                LockManager.getInstance().cancelLock();
			} else {
				// When getGestureShown is set, the lock screen opens at once in a new task;
				// otherwise LockManager schedules the lock instead.
				if (userPrefs.getGestureShown()) {
    				Intent intent  = new Intent(this, LoginLockPatternActivity.class);
    				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    				startActivity(intent);
    			} else {
    				LockManager.getInstance().scheduleLock();
    			}
			}
		}
	}
	
	@Override
	public void sessionTimeout(String action, String msg) {
		if(!this.isFinishing()) {
			// The lock screen itself never shows this dialog.
			if (!getClass().getName().equals(LoginLockPatternActivity.class.getName())) {
				CWDialog dialog = new CWDialog(this);
				dialog.setTitle(getString(R.string.remind));
				dialog.setMsg(msg);
				dialog.setBtnOkTxt(getString(R.string.sure));
				dialog.setCancelable(false);
				dialog.setClickDialogListener(new CWDialog.ClickDialog() {
					@Override
					public void OkClick() {
						Intent intent = new Intent(BaseActivityW.this, LoginActivity.class);
						startActivity(intent);
					}
					@Override
					public void CancelClick() {
					}
				});
				dialog.show();	
			}
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			LockManager.getInstance().cancelLock();
			UserPrefs userPrefs = UserPrefs.getInstance(App.instance());
			// Every press stores the current time and commits it, so the last touch time is saved
			// before the event is dispatched.
			userPrefs.setCurrentTime(System.currentTimeMillis());
			userPrefs.commit();
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			if(ActionTracker.isGestureEnabled()) {
				LockManager.getInstance().scheduleLock();
			}
		}
		boolean ret = false;
		// Any Throwable from dispatch is printed, and the event is reported as not consumed.
		try {
			ret = super.dispatchTouchEvent(ev);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return ret;
	}

	@Override
	public void accountException(String actionCode, String code, String errorMsg) {
		hideWaitDialog();
		if(code.equals("418") || code.equals("401")) {
			sessionTimeout(null, errorMsg);
		} else {
			warning(errorMsg);
		}
	}

	@Override
	public void showWaitDialog(String s) {
		if (!this.isFinishing()) {
			if(dialog==null)dialog = new unnamed.WaitDialog(this);
			if (!dialog.isShowing()) {
				dialog.show();
				// The style is applied after show, once the dialog is displayed.
				dialog.setValnolorStyle(false);
			}
		}
    }

	@Override
    public void hideWaitDialog() {
    	if (dialog!=null && dialog.isShowing() && !this.isFinishing())
            dialog.dismiss();
    }
    
    @Override
    public void finish() {
    	super.finish();
    	if(dialog!=null && dialog.isShowing()) dialog.dismiss();
    }
}
