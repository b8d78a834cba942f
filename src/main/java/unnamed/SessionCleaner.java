/*
 * Sets the current value in UserPrefs to an empty string and commits the change.
 */
package unnamed;

import android.content.Context;

public class SessionCleaner {

	public static void clearSession(Context context) {
		UserPrefs prefs = UserPrefs.getInstance(context);
		prefs.setCurrent("");
		prefs.commit();
	}
}
