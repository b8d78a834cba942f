/*
 * Draws a view-only 3x3 grid of dot bitmaps and marks the dots named by a digit string as
 * selected. The first onDraw runs init, which loads the bitmaps, fits the grid into the smaller
 * side of the view and builds the nine points. setPattern and clearPattern then mark or unmark
 * points through their row field and request a redraw. drawPoints picks each dot's bitmap from
 * that field.
 */
package com.valnolor.raltator.login.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.valnolor.raltator.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BitmapScaler;
import unnamed.PatternPoint;

public class LockPatternSmallView extends View {

	private Bitmap normalBitmap;
	private Bitmap selectedBitmap;

	/** 图像的宽、高；圆点图片的高度及其一半 */
	private float viewWidth, viewHeight, bitmapHeight = 0, pointRadius = 0;
	/**
	 * Points are stored row by row, and every entry stays null until init runs on the first draw.
	 */
	private PatternPoint[][] grid = new PatternPoint[3][3];
	/**
	 * setPattern fills this with every grid point so that a digit can index them, and clearPattern
	 * empties it.
	 */
	private List<PatternPoint> selected = new ArrayList<PatternPoint>();
	private boolean initialized = false;
	/** 画笔 */
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/** 构造函数 */
	public LockPatternSmallView(Context paramContext) {
		super(paramContext);
	}

	/** 构造函数 */
	public LockPatternSmallView(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
	}
	
	
	/**
	 * Called by the Android system when we are asked to draw
	 * 
	 * @param canvas
	 *            The canvas to draw on
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		if (!initialized) {
			init();
		}
		drawPoints(canvas);
	}

	/***
	 * 初始化 View
	 */
	private void init() {
		normalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gesture_circle_top_normal);
		selectedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gesture_circle_top_click);
		// Center the gesture grid
		viewWidth = getWidth();
		viewHeight = getHeight();
		float offsetX = 0;
		float offsetY = 0;

		// The grid is sized to the smaller side and centred along the longer one, so a 300x200
		// view gives viewSize 200 and offsetX 50.
		float viewSize = viewWidth;
		// Height or width might be smaller
		if (viewWidth > viewHeight) {
			viewSize = viewHeight;
			offsetX = (viewWidth - viewHeight) / 2;
			viewWidth = viewHeight;
		}
		if (viewWidth < viewHeight) {
			offsetY = (viewHeight - viewWidth) / 2;
			viewHeight = viewWidth;
		}
		float minBlockSize = viewSize / 6.0f;
		float radius = viewSize / 2.0f;
		// omit px if needed
		float remainder = viewSize % 16;
		offsetY += remainder / 2;

		// tests if bitmap might be too large for block size
		if (normalBitmap.getWidth() > minBlockSize) {
			float resizePercentage = minBlockSize * 1.0f / normalBitmap.getWidth();
			normalBitmap = BitmapScaler.scale(normalBitmap, resizePercentage);
			selectedBitmap = BitmapScaler.scale(selectedBitmap, resizePercentage);
			float hotspotCorrection = normalBitmap.getWidth() / 2;
		}
		bitmapHeight = normalBitmap.getHeight();
		pointRadius = bitmapHeight / 2.0f;

		// Neighbouring dots are 3 * pointRadius apart around the centre, which is one and a half
		// bitmap heights.
		grid[0][0] = new PatternPoint(viewWidth / 2.0f + offsetX - pointRadius * 3.0f, viewHeight / 2.0f + offsetY - pointRadius * 3.0f);
		grid[0][1] = new PatternPoint(viewWidth / 2.0f + offsetX, viewHeight / 2.0f + offsetY - pointRadius * 3.0f);
		grid[0][2] = new PatternPoint(viewWidth / 2.0f + offsetX + pointRadius * 3.0f, viewHeight / 2.0f + offsetY - pointRadius * 3.0f);
		grid[1][0] = new PatternPoint(viewWidth / 2.0f + offsetX - pointRadius * 3.0f, viewHeight / 2.0f + offsetY);
		grid[1][1] = new PatternPoint(viewWidth / 2.0f + offsetX, viewHeight / 2.0f + offsetY);
		grid[1][2] = new PatternPoint(viewWidth / 2.0f + offsetX + pointRadius * 3.0f, viewHeight / 2.0f + offsetY);
		grid[2][0] = new PatternPoint(viewWidth / 2.0f + offsetX - pointRadius * 3.0f, viewHeight / 2.0f + offsetY + pointRadius * 3.0f);
		grid[2][1] = new PatternPoint(viewWidth / 2.0f + offsetX, viewHeight / 2.0f + offsetY + pointRadius * 3.0f);
		grid[2][2] = new PatternPoint(viewWidth / 2.0f + offsetX + pointRadius * 3.0f, viewHeight / 2.0f + offsetY + pointRadius * 3.0f);

		float basicIndex = 0;
		// / set point column
		for (PatternPoint[] temp : grid) {
			for (PatternPoint point : temp) {
				point.column = (int) basicIndex++;
			}
		}

		initialized = true;
	}

	/***
	 * 设置手势密码
	 * 
	 * @param pattern
	 */
	public void setPattern(String pattern) {
		// init must have run first, because the grid holds no points before the first draw.
		pattern = pattern.trim();
		int i, j;
		/***收集所有点***/
		for (i = 0; i < grid.length; i++) {
			for (j = 0; j < grid[i].length; j++) {
				PatternPoint point = grid[i][j];
				selected.add(point);
			}
		}
		/***设置Pattern***/
		for (i = 0; i < pattern.length(); i++) {
			// Each digit character d marks the d-th point in row order, so "0 4" marks top-left
			// and centre; spaces and other non-digits are skipped.
			int col = pattern.charAt(i);
			if (col <= '9' && col >= '0') {
				col = col - '0';
				PatternPoint point = selected.get(col);
				point.row = PatternPoint.STATE_IN_PROGRESS;
			}
		}

		// postInvalidate requests a redraw and may be called off the UI thread.
		postInvalidate();
	}

	/** 清除手势密码 */
	public void clearPattern() {
		for (PatternPoint point : selected) {
			point.row = PatternPoint.STATE_START;
		}
		selected.clear();
		postInvalidate();
	}

	/**
	 * Draws the pattern circles
	 * 
	 * @param canvas
	 *            The canvas
	 */
	private void drawPoints(Canvas canvas) {
		for (int i = 0; i < grid.length; i++) {
			for (int j = 0; j < grid[i].length; j++) {
				PatternPoint point = grid[i][j];

				// The row field holds the dot's state, and only STATE_IN_PROGRESS draws the
				// selected bitmap. Both bitmaps are shifted by pointRadius so that they sit
				// centred on the point.
				if (point.row == PatternPoint.STATE_IN_PROGRESS) {
					canvas.drawBitmap(selectedBitmap, point.x - pointRadius, point.y - pointRadius, paint);
				} else {
					canvas.drawBitmap(normalBitmap, point.x - pointRadius, point.y - pointRadius, paint);
				}
			}
		}
	}

}
