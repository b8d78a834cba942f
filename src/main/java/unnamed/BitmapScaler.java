/*
 * Scales a bitmap by passing a Matrix to Bitmap.createBitmap with filtering on, so the copy is
 * smoothed rather than taken pixel by pixel. A 200×100 bitmap at 0.5 gives 100×50.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapScaler {

    /**
     * Returns a copy of the bitmap scaled by the same factor on both sides, e.g. 0.5f halves it.
     */
    public static Bitmap scale(Bitmap bitmap, float scale) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
