/*
 * Remembers the last URL asked for and starts a load through ImageLoader. When a bitmap arrives
 * for an earlier URL after a newer setImageUrl, it is dropped.
 */
package com.valnolor.wallet.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.ImageLoader;

/**
 * Image view that shows a logo loaded from a URL through ImageLoader (memory, then disk, then the
 * network). A row reused for another URL ignores the answer for the URL it no longer shows.
 */
public class AsyncImageView extends ImageView implements ImageLoader.OnImageLoadedListener
{

    private ImageLoader imageLoader;
    private String url;

    public AsyncImageView(Context context , AttributeSet attrs)
    {
        super(context, attrs);
        // Each view gets its own loader.
        imageLoader = new ImageLoader(context);
    }

    public void setImageUrl(String url)
    {
        this.url = url;
        imageLoader.load(url, this);
    }

    @Override
    public void onImageLoaded(Bitmap bitmap, String url)
    {
        // A failed load, with a null bitmap, leaves whatever image is already shown.
        if (bitmap != null && url.equals(this.url))
        {
            setImageBitmap(bitmap);
        }
    }

}
