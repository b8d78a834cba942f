/*
 * Singleton disk cache of UserInfo records, keyed by user name, in the userinfo directory. Each
 * update method reads the stored record, changes its fields and writes it back through replace.
 * When no record exists under the key, the update does nothing, so records must first be added
 * with put.
 */
package unnamed;

import com.valnolor.wallet.comm.App;

public class UserInfoCache extends VersionedCache {

    private static UserInfoCache instance = null;

    private UserInfoCache() {
        super("userinfo");
    }

    /**
     * Lazily creates the single instance; the method is synchronized, so concurrent first calls
     * build only one cache.
     */
    public static synchronized UserInfoCache checkVersion() {
        if (instance == null) {
            instance = new UserInfoCache();
        }
        return instance;
    }

    public void updateAccount(String userName, String realName, String token) {

        UserInfo userInfo = (UserInfo) get(userName);
        if (userInfo != null) {
            userInfo.setRealName(realName);
            userInfo.setToken(token);
            replace(userName, userInfo);
        }
    }

    public void updateToken(String userName, String token) {
        UserInfo userInfo = (UserInfo) get(userName);
        if (userInfo != null) {
            userInfo.setToken(token);
            replace(userName, userInfo);
        }
    }

	public void updateRealName(String userName, String realName) {
		UserInfo userInfo = (UserInfo) get(userName);
		if (userInfo != null) {
			userInfo.setRealName(realName);
			replace(userName, userInfo);
		}
	}

    /**
     * The record stays under oldName and only its stored userName changes, so later lookups must
     * still use oldName.
     */
    public void updateUserName(String oldName, String newName) {
        UserInfo userInfo = (UserInfo) get(oldName);
        if (userInfo != null) {
            userInfo.setUserName(newName);
            replace(oldName, userInfo);
        }
    }

    /**
     * Called from the VersionedCache constructor, before this class's constructor body runs. Going
     * from version 1 to 2 wipes every cached user, sets the current, prior and session prefs to
     * empty strings and commits them; any other version change keeps the data.
     */
    @Override
    protected void onVersionChanged(int oldVersion, int newVersion) {
    	super.onVersionChanged(oldVersion, newVersion);
    	if (oldVersion == 1 && newVersion == 2) {
    		clear();
    		UserPrefs prefs = UserPrefs.getInstance(App.instance().getBaseContext());
    		prefs.setCurrent("");
    		prefs.setPrior("");
    		prefs.setSession("");
    		prefs.commit();
    	}
    }

}
