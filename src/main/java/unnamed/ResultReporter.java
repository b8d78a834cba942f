/*
 * Keeps one skipped version string in its own preference file, "result_reporter". A newer save
 * replaces the last one.
 */
package unnamed;

import com.valnolor.wallet.comm.App;

/**
 * Remembers the optional update version the user skipped on the update screen, so the login
 * screen does not offer that version again.
 */
public class ResultReporter extends PrefsBase {

	private String skippedVersionKey = "skipped_version";

	private ResultReporter() {
		super(App.instance(), "result_reporter");
	}

	/**
	 * Builds a new object on each call, like the other prefs classes.
	 */
	public static ResultReporter getInstance() {
		return new ResultReporter();
	}

	public void saveVersion(String version) {
		putString(skippedVersionKey, version);
		// commit writes the value at once, so the fresh instance a later getInstance returns reads
		// it.
		commit();
	}

	public boolean isVersionSkipped(String version) {
		// Exact string match against the last saved version only; earlier skips are forgotten.
		return getString(skippedVersionKey, "").equals(version);
	}
}
