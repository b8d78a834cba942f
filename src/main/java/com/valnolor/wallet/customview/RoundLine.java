/*
 * A horizontal progress bar that fills a flat blue rectangle in proportion to progress out of a
 * fixed max of 100. setProgress checks and clamps the value, stores it and schedules a redraw, and
 * onDraw scales that value to the view width, leaving a 5-pixel margin on each side. Nothing is
 * drawn when progress is zero.
 */
package com.valnolor.wallet.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.valnolor.wallet.comm.App;

public class RoundLine extends View {
    Paint paint1 = createPaint(0xffffac1a, 20);
    Paint paint2 = createPaint(0xfffff192, 18);
    private float roundRadius = 30;
    private int max = 100;
    private int progress;
    private boolean showShadow = true;

    private int type = 0;
    public RoundLine(Context context) {
        this(context, null);
    }

    public RoundLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundLine(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint = createPaint(0xff00A0E8, 2);
        createPaint(0xff00A0E8, 20);
        int width = getWidth()-10;
        // Integer arithmetic scales progress to the usable width; for a 210-px view, width is 200
        // and progress 50 gives 200*50/100 = 100.
        int progress_width =  width * progress/this.max;
        App.instance().sp2pxF(6);
        // The rectangle is offset by 5 px, so in the example above it spans x = 5 to 105 and
        // covers the full view height.
        RectF round = new RectF(5, 0, progress_width+5, this.getHeight());
        // The two branches together cover progress 1 to 99 and exactly 100, so a progress of 0
        // draws nothing.
        if(progress != 0 && progress < 100) {
            paint.setShader(new LinearGradient(10, 0, progress_width, 10, new int[]{0xff00A0E8, 0xff00A0E8, 0xff00A0E8}, null, Shader.TileMode.MIRROR));
            canvas.drawRect(round, paint);
        }

        if(progress == 100 ) {
            paint.setShader(new LinearGradient(10, 0, progress_width, 10, new int[]{0xff00A0E8, 0xff00A0E8}, null, Shader.TileMode.MIRROR));
            canvas.drawRect(round, paint);
        }
    }

    private Paint createPaint(int color, int width) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        return paint;
    }

    /**
     * Negative values throw, values above max are clamped, and postInvalidate lets this be called
     * from a non-UI thread.
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        if (progress > max) {
            // For example, with max 100 a call of setProgress(150) stores 100.
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }
    }

}
