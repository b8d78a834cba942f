/*
 * Base class for a named SharedPreferences file opened in private mode. Reads go straight to the
 * stored preferences. Writes go through one editor, created on the first put and reused after
 * that. Nothing written by a put is saved until commit is called on the same instance, and commit
 * does nothing if this instance has made no put.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsBase {

	private SharedPreferences prefs;

	/**
	 * One editor is shared by all put methods. It stays set after commit, so later puts keep using
	 * it.
	 */
	private SharedPreferences.Editor editor;

	protected PrefsBase(Context context, String fileName) {
		prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
	}

	protected boolean getBoolean(String key, boolean defValue) {
		return prefs.getBoolean(key, defValue);
	}

	protected int getInt(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}

	protected long getLong(String key, long defValue) {
		return prefs.getLong(key, defValue);
	}

	protected String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	protected void putBoolean(String key, boolean value) {
		ensureEditor();
		editor.putBoolean(key, value);
	}

	protected void putInt(String key, int value) {
		ensureEditor();
		editor.putInt(key, value);
	}

	protected void putLong(String key, long value) {
		ensureEditor();
		editor.putLong(key, value);
	}

	protected void putString(String key, String value) {
		ensureEditor();
		editor.putString(key, value);
	}

	public void commit() {
		if (editor != null) {
			// Editor.commit writes synchronously on the calling thread.
			editor.commit();
		}
	}

	private void ensureEditor() {
		if (editor == null) {
			editor = prefs.edit();
		}
	}

}
