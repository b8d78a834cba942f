/*
 * Runs on the loader's Handler thread and passes a fetched bitmap and its URL to the task's
 * listener, if one was given.
 */
package unnamed;

import android.graphics.Bitmap;

class ImageDeliverTask implements Runnable {

    final Bitmap bitmap;

    final ImageLoadTask task;

    ImageDeliverTask(ImageLoadTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if(task.listener != null) {
            task.listener.onImageLoaded(bitmap, task.url);
        }
    }

}
