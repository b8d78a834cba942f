/*
 * Keyed disk cache that tracks the app version code and lets subclasses migrate data when it
 * changes. Values live in a DiskCache under the app files directory. A list stored under the key
 * index records put keys newest first, and the key version holds the version code. The constructor
 * opens the store, ensures the index exists, reads the package versionCode and compares it with
 * the stored one, calling onVersionChanged on a mismatch. Operations lock on indexStore, and
 * several swallow exceptions, leaving a null result or no change.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.valnolor.wallet.comm.App;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class VersionedCache {
	/**
	 * Key order kept as an ArrayList stored under index; every call reads the list from storage,
	 * and the mutating calls write it back.
	 */
	class KeyIndex {

		/**
		 * Creates an empty list only when none is stored; read errors are ignored and the store is
		 * left as it is.
		 */
		public KeyIndex() {
			try {
				Object _object = storage.getObject("index");
				if (_object == null) {
					storage.remove("index");
					storage.putObject("index", new ArrayList<String>());
				}
			} catch (Exception e) {
			}

		}

		public void saveIndex(ArrayList<String> keys) {
			storage.putObject("index", keys);
		}

		public int size() {
			return ((ArrayList<String>)storage.getObject("index")).size();
		}

		public String keyAt(int location) {
			return ((ArrayList<String>)storage.getObject("index")).get(location);
		}

		/**
		 * There is no duplicate check, so putting the same key twice lists it twice and size
		 * counts it twice.
		 */
		public void addFirst(String key) {
			ArrayList<String> list = ((ArrayList<String>) storage
					.getObject("index"));
			list.add(0, key);
			saveIndex(list);
		}

		/**
		 * Returns the first position of key, or -1 if it is absent; key must be non-null, since
		 * equals is called on it.
		 */
		public int indexOf(String key) {
			int index = -1;
			ArrayList<String> list = ((ArrayList<String>) storage
					.getObject("index"));
			for (int i = 0, size = list.size(); i < size; i++) {
				if (key.equals(list.get(i))) {
					index = i;
					break;
				}
			}
			return index;
		}
		/**
		 * Does nothing if the key is already first or absent; for example, [a, b, c] with c
		 * becomes [c, a, b].
		 */
		public void moveToFront(String key) {
			int index = indexOf(key);
			if (index == 0 || index == -1) {
				return;
			}
			ArrayList<String> list = ((ArrayList<String>) storage
					.getObject("index"));
			list.remove(index);
			list.add(0, key);
			saveIndex(list);
		}
	}

	/**
	 * Writes the current versionCode under version only when no version is stored yet; errors are
	 * ignored.
	 */
	class VersionMarker {

		public VersionMarker() {
			try {
				Object _object = storage.getObject("version");
				if (_object == null) {
					storage.remove("version");
					storage.putObject("version", versionCode);
				}
			} catch (Exception e) {
			}
		}
	}

	private VersionMarker versionMarker;
	private KeyIndex indexStore;
	private DiskCache storage;
	private Context context;
	/**
	 * Stays -1 if the package lookup fails, and that value is then what gets stored and compared.
	 */
	private int versionCode = -1;

	/**
	 * Hook run once for each detected version change, before the new code is written. Because it
	 * is called from the constructor, overrides run before subclass constructors finish.
	 */
	protected void onVersionChanged(int oldVersion, int newVersion) {
	}

	public VersionedCache(String cacheDir) {
		context = App.instance().getApplicationContext(); 
		storage = DiskCache.getInstance(new File(context.getFilesDir() + "/" + cacheDir));
		indexStore = new KeyIndex();
		try {
			String packageName = context.getPackageName();
			versionCode = context.getPackageManager().getPackageInfo(
					packageName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		checkVersion();
	}

	/**
	 * Example: a stored 1 with versionCode 2 calls onVersionChanged(1, 2) and then writes 2; a
	 * missing entry writes versionCode without calling the hook.
	 */
	private void checkVersion() {
		try {
			synchronized (indexStore) {
				Object object = get("version");
				if (object == null) {
					initVersion();
				} else {
					int oldVersion = (Integer) get("version");
					int newVersion = versionCode;
					if (oldVersion != newVersion) {
						onVersionChanged(oldVersion, newVersion);
						initVersion();
					}
				}
			}
		} catch (Exception e) {
		}
	}

	private void initVersion() {
		Object object = get("version");
		if (object == null) {
			versionMarker = new VersionMarker();
		}
		// replace writes only keys that already exist, so the marker above must create the entry
		// first when version is missing.
		replace("version", versionCode);
	}

	/**
	 * keyAt sits outside the try, so an index outside 0..size()-1 throws to the caller instead of
	 * returning null.
	 */
	public Object getByIndex(int index) {
		Object result = null;
		String key = indexStore.keyAt(index);
		try {
			synchronized (indexStore) {
				result = storage.getObject(key);
			} 
		} catch (Exception e) {
		}
		return result;
	}

	public Object get(String key) {
		Object result = null;
		try {
			synchronized (indexStore) {
				result = storage.getObject(key);
			} 
		} catch (Exception e) {
		}
		return result;
	}

	public void put(String key, Serializable value) {
		synchronized (indexStore) {
			indexStore.addFirst(key);
			storage.putObject(key, value);
		} 
	}

	/**
	 * Overwrites only keys that already hold a value and leaves the index order untouched; an
	 * absent key is ignored.
	 */
	public void replace(String key, Serializable value) {
		synchronized (indexStore) {
			Object object = get(key);

			if (object != null) {
				storage.putObject(key, value);
			}
		} 
	}

	public int size() {
		synchronized (indexStore) {
			return indexStore.size();
		} 
	}

	/**
	 * After storage is wiped, a fresh index and version marker are created, so version again holds
	 * the current versionCode.
	 */
	public void clear() {
		synchronized (indexStore) {
			storage.clear();
		}
		indexStore = new KeyIndex();
		versionMarker = new VersionMarker();
	}

	public void remove(String key) {
		synchronized (indexStore) {
			// Every index entry for the key is dropped, then the stored value is removed.
			ArrayList<String> list = ((ArrayList<String>) storage
					.getObject("index"));
			// put can list a key several times, so removal repeats until no copy is left.
			while (list.remove(key)) {
			}
			indexStore.saveIndex(list);
			storage.remove(key);
		}
	}
}
