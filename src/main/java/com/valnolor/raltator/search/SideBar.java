/*
 * Divides its height into equal slots, one per letter, draws each letter centred in its slot, and
 * maps a touch's y position to the slot under it. A touch reports a letter only when the slot
 * changes. Lifting or cancelling clears the highlight and hides the overlay. setupData must run
 * before any letter is drawn or reported.
 */
package com.valnolor.raltator.search;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Letter index beside the platform list: the letters are drawn top to bottom, and touching or
 * sliding over one reports it and shows it in the overlay.
 */
public class SideBar extends View {

	private OnTouchingLetterChangedListener listener;
	private ArrayList<String> letters = new ArrayList<String>();
	private TextView overlay;
	/**
	 * Index of the highlighted letter, or -1 while no finger is down.
	 */
	private int chosen = -1;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetter(String s);
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setupData(TextView overlay, ArrayList<String> letters) {
		this.overlay = overlay;
		this.letters = letters;
		invalidate();
	}

	public ArrayList<String> getString() {
		return letters;
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (letters.isEmpty()) {
			return;
		}
		// For example, 26 letters on a 520 px view give 20 px slots, and the text size is then 16
		// px unless the view is narrower than 20 px.
		float slot = getHeight() / (float) letters.size();
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(Math.min(slot * 0.8f, getWidth() * 0.8f));
		for (int i = 0; i < letters.size(); i++) {
			paint.setColor(i == chosen ? Color.BLUE : Color.GRAY);
			// The baseline sits at 80% of the slot, so with 20 px slots letter 2 is drawn at y =
			// 40 + 16 = 56.
			canvas.drawText(letters.get(i), getWidth() / 2f, slot * i + slot * 0.8f, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (letters.isEmpty()) {
			return false;
		}
		// For example, y = 130 on a 520 px view with 26 letters gives 0.25 × 26 = 6.5, which
		// truncates to index 6. Indexes beyond the end are dropped by the range check below.
		int index = (int) (event.getY() / getHeight() * letters.size());
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			chosen = -1;
			if (overlay != null) {
				overlay.setVisibility(View.GONE);
			}
		} else if (index != chosen && index >= 0 && index < letters.size()) {
			chosen = index;
			if (listener != null) {
				listener.onTouchingLetter(letters.get(index));
			}
			if (overlay != null) {
				overlay.setText(letters.get(index));
				overlay.setVisibility(View.VISIBLE);
			}
		}
		invalidate();
		// Returning true claims the gesture, so the rest of its move and up events keep coming to
		// this view.
		return true;
	}
}
