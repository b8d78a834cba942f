/*
 * Runs on a pool thread: it fetches the bitmap for a URL through the shared loader, using disk per
 * the flag, then posts it to the owning ImageLoader's Handler so the listener runs on that thread.
 */
package unnamed;

import android.graphics.Bitmap;

class ImageLoadTask implements Runnable {

    final ImageLoader.OnImageLoadedListener listener;

    final String url;

    final boolean diskEnabled;

    final ImageLoader outer;

    ImageLoadTask(ImageLoader outer, String url, boolean cacheToDisk,
            ImageLoader.OnImageLoadedListener listener) {
        this.outer = outer;
        this.url = url;
        this.diskEnabled = cacheToDisk;
        this.listener = listener;
    }

    public void run() {
        Bitmap bitmap = ImageLoader.memoryCache.download(url, diskEnabled);
        outer.handler.post(new ImageDeliverTask(this, bitmap));
    }

}
