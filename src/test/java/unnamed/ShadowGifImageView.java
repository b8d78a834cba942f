/*
 * A Robolectric shadow that lets GifImageView set an image from a resource id the way a plain
 * ImageView does.
 */
package unnamed;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.widget.ImageView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import pl.droidsonroids.gif.GifImageView;

/**
 * The served GifImageView decodes through a native library built for Android only, which the JVM
 * can't load: under Robolectric (robolectric.properties) it shows its image as a plain ImageView.
 */
@Implements(GifImageView.class)
public class ShadowGifImageView extends ShadowView {

	@RealObject
	private GifImageView realGifImageView;

	@Implementation
	protected void setImageResource(int resId) {
		// The reflector calls ImageView's own setImageResource directly, which skips
		// GifImageView's override and with it the GIF decoding.
		reflector(ImageViewReflector.class, realGifImageView).setImageResource(resId);
	}

	@ForType(ImageView.class)
	interface ImageViewReflector {
		@Direct
		void setImageResource(int resId);
	}
}
