/*
 * Per-user settings kept in the UserPrefs preferences file, mostly as getter and setter pairs.
 * Each getInstance call returns a new wrapper, so values are saved only if commit is called on the
 * same instance that wrote them. String getters return an empty string when nothing is stored.
 */
package unnamed;

import android.content.Context;

public class UserPrefs extends PrefsBase {

	private String openUdidKey = "open_udid";
	private String currentKey = "current";
	private String priorKey = "prior";
	private String gestureShownKey = "is_show_gesture";
	private String serviceSvKey = "service_sv";
	private String serviceSkKey = "service_sk";
	private String serviceTokenKey = "service_token";
	private String sessionKey = "session";
	private String currentTimeKey = "current_time";
	private String tabRefreshTimeOutKey = "tab_refresh_time_out";
	private String sessionAltKey = "session";
	private String memberIdKey = "memberId";
	private UserPrefs(Context context) {
		super(context, "UserPrefs");
	}

	public static UserPrefs getInstance(Context context) {
		return new UserPrefs(context);
	}

	public void setOpenUdid(String value) {
		putString(openUdidKey, value);
	}

	public String getOpenUdid() {
		return getString(openUdidKey, "");
	}

	/**
	 * The current value is always staged. It is copied to prior only when it is non-null and
	 * non-empty, so clearing current leaves the last real value in prior.
	 */
	public void setCurrent(String current) {
		putString(currentKey, current);
		if (current == null || "".equals(current)) {
			return;
		}
		this.setPrior(current);
	}

	public String getCurrent() {
		return getString(currentKey, "");
	}

	public void setPrior(String prior) {
		putString(priorKey, prior);
	}

	public void setCurrentTime(long currentTime){
		putLong(currentTimeKey, currentTime);
	}

	/**
	 * Defaults to the clock reading at the time of the call, so an unset value reads as now.
	 */
	public long getCurrentTime(){
		return getLong(currentTimeKey, System.currentTimeMillis());
	}

	/**
	 * The Boolean is unboxed for putBoolean, so passing null throws a NullPointerException.
	 */
	public void setGestureShown(Boolean shown) {
		putBoolean(gestureShownKey, shown);
	}

	/**
	 * Returns false when nothing is stored.
	 */
	public Boolean getGestureShown() {
		return getBoolean(gestureShownKey, false);
	}

	public void setServiceSv(String serviceSv) {
		putString(serviceSvKey, serviceSv);
	}

	public String getServiceSv() {
		return getString(serviceSvKey, "");
	}

	public void setServiceSk(String serviceSk) {
		putString(serviceSkKey, serviceSk);
	}

	public String getServiceSk() {
		return getString(serviceSkKey, "");
	}

	public void setServiceToken(String serviceToken) {
		putString(serviceTokenKey, serviceToken);
	}

	public String getServiceToken() {
		return getString(serviceTokenKey, "");
	}

	public void setSession(String session) {
		putString(sessionKey, session);
	}

	public String getSession() {
		return getString(sessionKey, "");
	}

	public String getSessionAlt() {
		return getString(sessionAltKey, "");
	}

	public void setSessionAlt(String session) {
		putString(sessionAltKey, session);
	}


	public void setMemberId(String id) {
		putString(memberIdKey, id);
	}

}
