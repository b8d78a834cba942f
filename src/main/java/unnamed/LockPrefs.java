/*
 * Preferences wrapper over the lock_prefs file. It stores one int value under the leave_num key.
 */
package unnamed;

import android.content.Context;

public class LockPrefs extends PrefsBase {

	private String memberIdKey = "member_id";
	private String resetKey = "reset";
	private String phoneNumKey = "phone_num";
	private String setKey = "set";
	private String sameAccountKey = "same_account";
	private String leaveNumKey = "leave_num";
	private String weiXinInKey = "wei_xin_in";



	protected LockPrefs(Context context) {
		super(context, "lock_prefs");
	}

	/**
	 * Each call returns a new wrapper, so staged edits are written only by calling commit on the
	 * same instance that made them.
	 */
	public static LockPrefs getInstance(Context context) {
		return new LockPrefs(context);
	}



	public void setLeaveNum(int num) {
		putInt(leaveNumKey, num);
	}

	/**
	 * Returns 5 when nothing has been stored yet.
	 */
	public int getLeaveNum() {
		return getInt(leaveNumKey, 5);
	}


}
