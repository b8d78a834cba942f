/*
 * Handles three message codes from the gesture-lock screen on the thread whose Looper created it.
 * Code 2 shows the remaining attempt count in the error label, shakes it, stores the count and
 * then lowers it in the activity. Code 4 stores a fresh count and finishes the activity with a
 * result. Code 5 clears the session and shows a dialog whose OK button goes to LoginActivity.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valnolor.raltator.R;
import com.valnolor.raltator.customview.CWDialog;
import com.valnolor.raltator.login.LoginLockPatternActivity;

public class LoginLockPatternHandler extends Handler{
	
	final LoginLockPatternActivity activity;
	
	public LoginLockPatternHandler(LoginLockPatternActivity a){
		super();
		activity = a;
	}
	
	@Override
	public void handleMessage(Message msg) {
    	switch(msg.what){	
    	case 2:
    		int attemptsLeft = LoginLockPatternActivity.getRemainingAttempts(activity);
    		// Only negative counts are raised to 0. The count is read again for the text and the
    		// stored value, so -1 shows and saves as 0.
    		if (attemptsLeft < 0) {
    			LoginLockPatternActivity.setRemainingAttempts(activity, 0);
    		}
    		LoginLockPatternActivity.getErrorDesc(activity).setText((activity.getString(R.string.wrong_pwd_redraw) + LoginLockPatternActivity.getRemainingAttempts(activity) +"次"));
    		// The colour is ARGB with alpha ff, so the text is fully opaque.
    		LoginLockPatternActivity.getErrorDesc(activity).setTextColor(0xffea1c36);
    		LoginLockPatternActivity.getErrorDesc(activity).setVisibility(View.VISIBLE);
    		activity.shake_and_vibrate(LoginLockPatternActivity.getErrorDesc(activity));
    		// Saved before decrementRemainingAttempts runs: with 3 left, the text shows 3 and 3 is stored.
    		LoginLockPatternActivity.getAttemptManager(activity).setLeaveNum(LoginLockPatternActivity.getRemainingAttempts(activity));
    		LoginLockPatternActivity.getAttemptManager(activity).commit();
    		LoginLockPatternActivity.decrementRemainingAttempts(activity);
    		break;
    	case 4:
    		// reset the stored attempt count to five
    		LoginLockPatternActivity.getAttemptManager(activity).setLeaveNum(5);
    		LoginLockPatternActivity.getAttemptManager(activity).commit();
    		activity.finishWithResult();
    		break;
    	case 5:
    		ActionTracker.updateUserInfo("0", "2", true, true);
    		SessionCleaner.clearSession(activity.getApplicationContext());
    		activity.shake_and_vibrate(LoginLockPatternActivity.getErrorDesc(activity));
    		CWDialog log = new CWDialog(activity);
			log.setTitle(activity.getString(com.valnolor.wallet.R.string.remind));
			log.setMsg(activity.getString(R.string.gesture_five_error));
			log.setBtnOkTxt(activity.getString(R.string.login));
			// GestureErrorDialogListener uses this handler's activity field as the context when OK
			// launches LoginActivity.
			log.setClickDialogListener(new GestureErrorDialogListener(this));
			log.show();
			break;
    	}
    	// Every message, including codes other than 2, 4 and 5, is also passed to the base
    	// Handler.
    	super.handleMessage(msg);
	} 

}
