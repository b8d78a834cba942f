/*
 * Loads bitmaps by URL. A hit in the shared in-memory loader is delivered at once on the caller's
 * thread; a miss goes to a background pool whose task downloads the image and posts the result
 * back through this loader's Handler. The memory cache, its settings and the pool are static, so
 * every ImageLoader instance shares them.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;

import com.valnolor.wallet.comm.App;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {

    private static Map<String, SoftReference<Bitmap>> softRefCache
            = new HashMap<String, SoftReference<Bitmap>>();

    static BitmapLoader memoryCache = new BitmapLoader(softRefCache);

    private static ExecutorService executor;

    Handler handler;

    public ImageLoader(Context context) {
        // Tied to the looper of the thread that constructs the loader; listeners for background
        // loads are called there.
        handler = new Handler();
        ensureExecutor();
        setCacheDir(context.getCacheDir().getAbsolutePath());
    }

    public void setCacheDir(String dir) {
        memoryCache.setCacheDir(dir);
    }

    public static void ensureExecutor() {
        // Replaces a pool that was never created, or has been shut down, with a new three-thread
        // pool.
        if((executor == null) || (executor.isShutdown()) || (executor.isTerminated())) {
            executor = Executors.newFixedThreadPool(3);
        }
    }

    public void load(String url, OnImageLoadedListener listener) {
        // Changes the shared cache directory and disk flag for every instance before loading.
        memoryCache.setCacheDir(Environment.getExternalStorageDirectory()
                + App.instance().getCachePath());
        memoryCache.setDiskCacheEnabled(true);
        this.loadBitmap(url, true, listener);
    }

    public void loadMemoryOnly(String url, OnImageLoadedListener listener) {
        memoryCache.setDiskCacheEnabled(false);
        this.loadBitmap(url, true, listener);
    }

    public void loadBitmap(String url, boolean cacheToDisk,
            OnImageLoadedListener listener) {
        Bitmap bitmap = memoryCache.get(url);
        if(bitmap != null) {
            if(listener != null) {
                listener.onImageLoaded(bitmap, url);
            }
        } else {
            executor.submit(new ImageLoadTask(this, url, cacheToDisk,
                    listener));
        }
    }

    public interface OnImageLoadedListener {
        public abstract void onImageLoaded(Bitmap bitmap, String url);
    }

}
