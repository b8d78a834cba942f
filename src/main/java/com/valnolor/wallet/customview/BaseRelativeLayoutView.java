/*
 * Template for custom views built on one layout: the constructor fills this RelativeLayout from
 * the subclass's layout id and then runs the subclass hooks, so a subclass only supplies the id
 * and the hook bodies.
 */
package com.valnolor.wallet.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

/**
 * Base of the custom views built from one layout: inflates getLayoutId into itself, then looks up
 * its children, applies the XML attributes and binds the listeners, in that order.
 */
public abstract class BaseRelativeLayoutView extends RelativeLayout
{

    public BaseRelativeLayoutView(Context context , AttributeSet attrs)
    {
        super(context, attrs);
        // This runs inside the superclass constructor, so subclass field initializers have not run
        // yet; getLayoutId and the hooks must not rely on them.
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        initViews();
        applyAttributes(context, attrs);
        bindListeners();
    }

    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void applyAttributes(Context context, AttributeSet attrs);

    public abstract void bindListeners();

}
