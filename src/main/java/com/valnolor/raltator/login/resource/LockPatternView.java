package com.valnolor.raltator.login.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.valnolor.raltator.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import unnamed.BitmapScaler;
import unnamed.LockPatternClearTask;
import unnamed.PatternPoint;

/**
 * Displays and detects the user's unlock attempt, which is a drag of a finger
 * across 9 regions of the screen.
 * 
 * Is also capable of displaying a pattern in "in progress" or "wrong" states.
 */
public class LockPatternView extends View {
	/**
	 * 手势密码的 Listener
	 */
	private OnCompleteListener listener;
	/**
	 * The 9 points of the grid
	 */
	public PatternPoint[] points = new PatternPoint[9];

	/** 上一次触摸的位置 */
	private float lastX, lastY;
	/**
	 * 是否画出到手指位置的连线
	 */
	private boolean drawToFinger;
	/**
	 * 是否已初始化
	 */
	private boolean initialized;

	private List<PatternPoint> selected;

	private float touchX, touchY;

	private Matrix matrix;

	private Paint paint;

	private Bitmap circleNormal;
	private Bitmap circleClick;
	private Bitmap circleError;
	private Bitmap lineBitmap;
	private Bitmap lineErrorBitmap;

	private Bitmap circleInClick;
	private Bitmap circleInError;

	public float circleRadius;

	private float inCircleRadius;

	public boolean enabled = true;
	/** 手势密码是否可以触摸 */
	private boolean touchEnabled = true;

	/**
	 * A call back for when the user has finished entering an unlock pattern
	 */
	public interface OnCompleteListener {

		/**
		 * 手势密码输入完毕
		 * 
		 * @param patternPath
		 *            ：九方格路径，以空格分隔
		 */
		void onComplete(String patternPath);
	}

	/***
	 * 设置 手势密码 Listener
	 * 
	 * @param onCompleteListener
	 */
	public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
		listener = onCompleteListener;
	}

	public LockPatternView(Context paramContext) {
		super(paramContext);
		matrix = new Matrix();
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		selected = new ArrayList<PatternPoint>();
	}

	public LockPatternView(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		matrix = new Matrix();
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		selected = new ArrayList<PatternPoint>();
	}

	public LockPatternView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
		super(paramContext, paramAttributeSet, paramInt);
		matrix = new Matrix();
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		selected = new ArrayList<PatternPoint>();
	}

	/**
	 * Called by the Android system when we are asked to draw
	 * 
	 * @param canvas
	 *            The canvas to draw on
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		// Layout is deferred to the first draw because getWidth and getHeight are still 0 before
		// the view is laid out.
		if (!initialized) {
			init();
		}
		drawPoints(canvas);
	}

	/***
	 * 初始化 View
	 */
	private void init() {
		circleNormal = BitmapFactory.decodeResource(getResources(), R.drawable.gesture_circle_normal);
		circleClick = BitmapFactory.decodeResource(getResources(), R.drawable.gesture_circle_click);
		circleError = BitmapFactory.decodeResource(getResources(), R.drawable.gesture_circle_error);
		lineBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gesture_line);
		lineErrorBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gesture_line_error);

		circleInClick = BitmapFactory.decodeResource(getResources(), R.drawable.gesture_circle_in_click);
		circleInError = BitmapFactory.decodeResource(getResources(), R.drawable.gesture_circle_in_error);

		float viewHeight, offsetY;
		// The grid is a square the size of the shorter side, centred only vertically, and x always
		// starts at 0; a 480x800 view gives 480 and offsetY 160.
		if (getWidth() >= getHeight()) {
			viewHeight = getHeight();
			offsetY = 0;
		} else {
			viewHeight = getWidth();
			offsetY = (getHeight() - getWidth()) / 2;
		}
		float viewHeightSize = viewHeight / 5.0f;

		// tests if bitmap might be too large for block size
		if (circleNormal.getWidth() > viewHeightSize) {
			float resizePercentage = 1.0f * viewHeightSize * 1.2f / circleNormal.getWidth();
			circleNormal = BitmapScaler.scale(circleNormal, resizePercentage);

			circleClick = BitmapScaler.scale(circleClick, resizePercentage);

			circleError = BitmapScaler.scale(circleError, resizePercentage);

			lineBitmap = BitmapScaler.scale(lineBitmap, resizePercentage);
			lineErrorBitmap = BitmapScaler.scale(lineErrorBitmap, resizePercentage);

			circleInClick = BitmapScaler.scale(circleInClick, resizePercentage);
			circleInError = BitmapScaler.scale(circleInError, resizePercentage);
		}
		// Integer division truncates before the value becomes a float, so a height of 61 gives 30.
		inCircleRadius = circleInClick.getHeight() / 2;
		circleRadius = circleNormal.getWidth() / 2;

		// The outer points are inset by one radius, so the outer circles touch the edges of the
		// square.
		points[0] = new PatternPoint(circleRadius, circleRadius + offsetY);
		points[1] = new PatternPoint(viewHeight / 2.0f, circleRadius + offsetY);
		points[2] = new PatternPoint(viewHeight - circleRadius, circleRadius + offsetY);
		points[3] = new PatternPoint(circleRadius, viewHeight / 2.0f + offsetY);
		points[4] = new PatternPoint(viewHeight / 2.0f, viewHeight / 2.0f + offsetY);
		points[5] = new PatternPoint(viewHeight - circleRadius, viewHeight / 2.0f + offsetY);
		points[6] = new PatternPoint(circleRadius, offsetY + viewHeight - circleRadius);
		points[7] = new PatternPoint(viewHeight / 2.0f, offsetY + viewHeight - circleRadius);
		points[8] = new PatternPoint(viewHeight - circleRadius, offsetY + viewHeight - circleRadius);

		// / set point column
		for (int i = 0; i < points.length; i++) {
			points[i].column = i;
		}

		initialized = true;

	}

	/**
	 * Draws the pattern circles
	 * 
	 * @param canvas
	 *            The canvas
	 */
	private void drawPoints(Canvas canvas) {
		for (PatternPoint point : points) {
			if (point.row == PatternPoint.STATE_IN_PROGRESS) {
				canvas.drawBitmap(circleClick, point.x - circleRadius, point.y - circleRadius, paint);
				canvas.drawBitmap(circleInClick, point.x - inCircleRadius, point.y - inCircleRadius, paint);
			} else if (point.row == PatternPoint.STATE_WRONG) {
				canvas.drawBitmap(circleError, point.x - circleRadius, point.y - circleRadius, paint);
				canvas.drawBitmap(circleInError, point.x - inCircleRadius, point.y - inCircleRadius, paint);
			} else {
				canvas.drawBitmap(circleNormal, point.x - circleRadius, point.y - circleRadius, paint);
			}
		}

		// Draw lines
		if (selected.size() > 0) {
			int alpha = paint.getAlpha();
			PatternPoint pointA = selected.get(0);
			for (int i = 1; i < selected.size(); i++) {
				PatternPoint pointB = (PatternPoint) selected.get(i);
				drawLine(canvas, pointA, pointB);
				pointA = pointB;
			}
			if (drawToFinger) {
				// The finger position is cut to whole pixels, and this point is never part of
				// points.
				PatternPoint tempPoint = new PatternPoint((int) touchX, (int) touchY);
				drawLine(canvas, pointA, tempPoint);
			}
			
			paint.setAlpha(alpha);
		}
	}

	/**
	 * Draw line between two points
	 * 
	 * @param canvas
	 *            The canvas
	 * @param pointA
	 *            Point A
	 * @param pointB
	 *            Point B
	 */
	private void drawLine(Canvas canvas, PatternPoint pointA, PatternPoint pointB) {
		// The line bitmap is stretched along x to the distance and drawn after rotating the canvas
		// about A. The rotation is undone afterwards so later drawing is not turned, and pointB's
		// state picks the error or normal line.
		float distance = (float) distance(pointA.x, pointA.y, pointB.x, pointB.y);
		float angel = angleBetween(pointA, pointB);
		canvas.rotate(angel, pointA.x, pointA.y);
		matrix.setScale(distance / lineBitmap.getWidth(), 1F);
		matrix.postTranslate(pointA.x, pointA.y - lineBitmap.getHeight() / 2);

		if (pointB.row == PatternPoint.STATE_WRONG) {
			canvas.drawBitmap(lineErrorBitmap, matrix, paint);
		} else {
			canvas.drawBitmap(lineBitmap, matrix, paint);
		}
		
		canvas.rotate(-angel, pointA.x, pointA.y);
	}

	/***
	 * @param pointA
	 * @param pointB
	 */
	private float angleBetween(PatternPoint pointA, PatternPoint pointB) {
		float pointAx = pointA.x, pointAy = pointA.y, pointBx = pointB.x;
		float pointBy = pointB.y;

		// atan2 of A minus B gives the direction from B to A, and adding 180 flips it to the
		// direction from A to B. With B directly right of A this is 180 + 180 = 360, which points
		// right.
		return (float) Math.toDegrees(Math.atan2((pointAy - pointBy), (pointAx - pointBx))) + 180f;
	}

	/***
	 * 当用户处于触摸到 View 时
	 * 
	 * @see android.view.View#onTouchEvent(MotionEvent)
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// After ACTION_UP touch stays disabled, and events return false until reset is called.
		if (!touchEnabled) {
			return false;
		}
		drawToFinger = false;

		float touchX = event.getX();
		float touchY = event.getY();
		boolean isEnd = false;
		PatternPoint point = null;

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// last is set to the touch point first, so the segment length is 0 and only the
				// touch point itself is tested.
				this.lastX = touchX;
				this.lastY = touchY;
				point = hitTest(touchX, touchY, lastX, lastY);
				break;

			case MotionEvent.ACTION_UP:
				this.lastX = touchX;
				this.lastY = touchY;
				point = hitTest(touchX, touchY, lastX, lastY);
				touchEnabled = false;
				isEnd = true;
				break;

			case MotionEvent.ACTION_MOVE:
				// hitTest runs before last is updated, so the midpoint of the move since the
				// previous event can catch a point skipped by a fast swipe.
				point = hitTest(touchX, touchY, lastX, lastY);
				this.lastX = touchX;
				this.lastY = touchY;
				if (point == null) {
					drawToFinger = true;

					this.touchX = touchX;
					this.touchY = touchY;
				}
				break;
			default:
				break;
		}

		// The point under the lifted finger is never added. Touching a point that is already
		// selected only draws a line to the finger, so no point appears twice.
		if (point != null && !isEnd) {
			if (isSelected(point)) {
				drawToFinger = true;
				this.touchX = touchX;
				this.touchY = touchY;
			} else {
				point.row = PatternPoint.STATE_IN_PROGRESS;
				addPoint(point);
			}
		}

		if (isEnd) {
			// / 用户触摸结束 动作
			listener.onComplete(toPatternString());
		}
		this.postInvalidate();
		return true;
	}

	/** 重置 */
	public void reset() {
		for (PatternPoint point : selected) {
			point.row = PatternPoint.STATE_START;
		}
		selected.clear();
		touchEnabled = true;
	}

	/** 手势密码错误 */
	public void showError() {
		for (PatternPoint point : selected) {
			point.row = PatternPoint.STATE_WRONG;
		}
		new Timer().schedule(new LockPatternClearTask(this), 100);
	}

	/**
	 * Whether the point has already been selected
	 * 
	 * @param point
	 *            The point
	 */
	private boolean isSelected(PatternPoint point) {
		return selected.contains(point);
	}

	private void addPoint(PatternPoint point) {
		selected.add(point);
	}

	/**
	 * @param x
	 *            The x coordinate
	 * @param y
	 *            The y coordinate
	 * @return the Point hit, if any, otherwise null.
	 */
	private PatternPoint hitTest(float x, float y, float lastX, float lastY) {
		// The first point in index order within circleRadius of the touch wins. The midpoint is
		// tested only when the move is longer than two radii; with a radius of 60, a 150 px move
		// tests the point 75 px back.
		double distanceLine = distance(x, y, lastX, lastY);
		float centerX = (x + lastX) / 2.0f;
		float centerY = (y + lastY) / 2.0f;

		for (PatternPoint point : points) {
			if (point != null && (distance(point.x, point.y, x, y) < circleRadius || (distanceLine / 2 > circleRadius && distance(point.x, point.y, centerX, centerY) < circleRadius))) {
				return point;
			}
		}
		return null;
	}

	/**
	 * @param x1
	 *            The x coordinate of e point
	 * @param y1
	 *            The y coordinate of e point
	 * @param x2
	 *            The x coordinate of the source point
	 * @param y2
	 *            The y coordinate of the source point
	 */
	private double distance(float x1, float y1, float x2, float y2) {
		return Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
	}

	/***
	 * 输出手指滑过的九方格路径
	 * 
	 * @return (`1 2`)
	 */
	public String toPatternString() {
		StringBuilder patternPathBuffer = new StringBuilder();

		// Selected points 0, 4 and 8 give " 0 4 8", and trim removes the leading space, leaving "0
		// 4 8".
		for (PatternPoint point : selected) {
			patternPathBuffer.append(" ").append(point.column);
		}
		return patternPathBuffer.toString().trim();
	}
}
