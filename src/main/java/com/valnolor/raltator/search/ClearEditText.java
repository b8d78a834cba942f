/*
 * Keeps a clear icon in the right compound-drawable slot exactly while the box holds text,
 * updating it on every text change. A finger lifting over the right padding area, where that icon
 * is drawn, counts as a tap on the icon.
 */
package com.valnolor.raltator.search;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.valnolor.raltator.R;

/**
 * Search box with a clear icon on its right while it holds text; tapping the icon empties it.
 */
public class ClearEditText extends EditText {

	private Drawable clearDrawable;

	public ClearEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		clearDrawable = getResources().getDrawable(R.drawable.clear_btn);
		// The bounds must be set by hand, because setCompoundDrawables, unlike its
		// WithIntrinsicBounds variant, draws each drawable with the bounds it already has.
		clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
		updateClearIcon();
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// Also called from the super constructor, before clearDrawable is set.
		if (clearDrawable != null) {
			updateClearIcon();
		}
	}

	private void updateClearIcon() {
		Drawable[] drawables = getCompoundDrawables();
		// The left, top and bottom drawables are kept; only the right one changes.
		setCompoundDrawables(drawables[0], drawables[1], length() > 0 ? clearDrawable : null, drawables[3]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() > getWidth() - getTotalPaddingRight()) {
			setText("");
		}
		// The event is still passed on, so the tap also does its usual cursor and focus handling.
		return super.onTouchEvent(event);
	}
}
