/*
 * Disk-backed key-value store in a directory named after the cache under the app's files
 * directory, which also remembers the app's version code. Each put records the key at the front of
 * an index list kept in the same store under "index", and remove takes it out again. On
 * construction, the stored "version" is compared with the installed version code. When they
 * differ, onVersionChanged is called before the new code is written. Every read and write locks on
 * the index manager.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.valnolor.wallet.comm.App;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class VersionedCache2 {
    private final Context context;
    private final DiskCache storage;
    private IndexManager indexList;
    private VersionInitializer upgrader;
    /**
     * This stays -1 if the package lookup fails, and that -1 is then what gets stored and
     * compared.
     */
    private int currentVersion = -1;

    public VersionedCache2(String cacheName) {
        this.context = App.instance().getApplicationContext();
        // storage must be assigned before IndexManager is built, because that inner class reads it
        // in its constructor.
        this.storage = DiskCache.getInstance(new File(context.getFilesDir()+"/"+cacheName));
        indexList = new IndexManager();
        try {
            String pkg = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(pkg, 0);
            currentVersion = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Runs last so that currentVersion is already known when it is compared and stored.
        checkVersion();
    }

    /**
     * Any exception, such as a stored version that is not an Integer, is swallowed and leaves the
     * stored version as it was.
     */
    private void checkVersion() {
        try {
            synchronized (indexList) {
                if (this.get("version") == null) {
                    initVersion();
                    return;
                }
                int cached = (Integer)this.get("version");
                if (cached != currentVersion) {
                    onVersionChanged(cached, currentVersion);
                    initVersion();
                    return;
                }
            }
        } catch (Exception e){}
    }

    /**
     * Empty hook for subclasses. It receives the stored and the installed version code, for
     * example 3 and 4, before the new code is stored.
     */
    protected void onVersionChanged(int oldv, int newv) {
    }

    /**
     * update only overwrites an existing key. On the first run, VersionInitializer writes the
     * version itself and the update that follows rewrites the same value. On a version change the
     * key exists, so update stores the new code. "version" never goes into the index.
     */
    private void initVersion() {
        if (this.get("version") == null) {
            this.upgrader = (new VersionInitializer());
        }
        update("version", currentVersion);
    }

    /**
     * Returns null both for a missing key and when the read throws.
     */
    public Object get(String key) {
        Object obj = null;
        try {
            synchronized (indexList) {
                Object object = storage.getObject(key);
                obj = object;
            }
        } catch (Exception e){}
        return obj;
    }

    /**
     * The key is added to the index even if it is already there, so repeated puts of one key leave
     * several index entries. Unlike get, failures here are not caught.
     */
    public void put(String key, Serializable value) {
        synchronized(indexList){
            indexList.addKey(key);
            storage.putObject(key, value);
        }
    }

    /**
     * Does nothing for a key that is not stored yet. The lock is reentrant, so the nested get
     * takes it again without blocking.
     */
    public void update(String key, Serializable value) {
        synchronized(indexList){
            if (this.get(key) != null) this.storage.putObject(key, value);
        }
    }

    public void remove(String key) {
        synchronized(indexList){
            // Only the first, newest index entry for the key is dropped. The stored value is
            // removed even when the key is not in the index.
            int position = indexList.indexOf(key);
            storage.remove(key);
            if (position >= 0) {
                indexList.removeKeyAt(position);
            }
        }
    }

    // keeps the list of stored keys, newest first
    class IndexManager{
        /**
         * Creates an empty index list the first time the store is used. Any failure while creating
         * it is swallowed.
         */
        public IndexManager(){
            try{
                if( storage.getObject("index") ==  null){
                    storage.getFile("index");
                    storage.putObject("index", new ArrayList());
                }
            }catch(Exception e){}

        }
        public void saveIndex(ArrayList<String> keylist){
            storage.putObject("index", keylist);
        }

        /**
         * Each change reads the whole list, edits it and writes it back.
         */
        public void addKey(String key){
            ArrayList<String> keylist = (ArrayList<String>)storage.getObject("index");
            keylist.add(0, key);
            saveIndex(keylist);
        }
        public void removeKeyAt(int position){
            ArrayList<String> keylist = (ArrayList<String>)storage.getObject("index");
            keylist.remove(position);
            saveIndex(keylist);
        }
        public int indexOf(String key){
            ArrayList<String> keylist = (ArrayList<String>)storage.getObject("index");
            int len = keylist.size();
            int position =-1;
            for(int i=0;i<len;i++){
                if(key.equals(keylist.get(i))){
                    position =  i;
                    break;
                }
            }
            return position;
        }

    }

    /**
     * Writes the current version code straight to storage when no version is stored yet. Failures
     * are ignored.
     */
    class VersionInitializer {
        public VersionInitializer() {
            try {
                if (storage.getObject("version") == null) {
                    storage.getFile("version");
                    storage.putObject("version", currentVersion);
                }
            } catch (Exception e){
                //如果没有创建成功。
            }
        }
    }
}
