/*
 * Paints extra artwork over the standard keyboard. After the default drawing, each key whose first
 * code is -100 or -2 is painted again with a green background, picked by its pressed state, and
 * its label is drawn in white, centred, at the key_size dimension.
 */
package com.valnolor.wallet.tools.cmbkeyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import com.valnolor.wallet.R;

import java.util.List;

public class CumKeyboardView extends KeyboardView {

    private int mkeySize; // 字体大小

    public CumKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The dimension arrives in pixels as a float and is truncated to an int.
        mkeySize = (int) (getResources().getDimension(R.dimen.key_size));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<Keyboard.Key> keys = getKeyboard().getKeys();
        for (Keyboard.Key key : keys) {
            if (key.codes[0] == -100 || key.codes[0] == -2) {
                Drawable drawable;
                // 判断点击
                if (key.pressed) {
                    drawable = getContext().getResources().getDrawable(
                            R.drawable.kb_green_key_down);
                } else {
                    drawable = getContext().getResources().getDrawable(
                            R.drawable.kb_green_key);
                }
                drawable.setBounds(key.x, key.y, key.x + key.width, key.y
                        + key.height);
                drawable.draw(canvas);
                Paint paint = new Paint();
                paint.setTextAlign(Align.CENTER);
                paint.setTextSize(mkeySize);
                paint.setColor(Color.WHITE);
                // The text is centred on the key's midpoint and its baseline sits at 61.5% of the
                // key height. For a key at y 100 with height 80, the baseline is 100 + 49.2 =
                // 149.2.
                canvas.drawText(key.label.toString(), key.x + key.width / 2,
                        (key.y + key.height * 0.615f), paint);

            }
        }
    }

}
