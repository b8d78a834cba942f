/*
 * Wraps an ExpandableListView with a text-only header row and footer row. It tracks the flags
 * refreshing, loadingMore and noMore, which stop a second refresh or load from starting while one
 * is running. The touch handler drives the header from the finger's vertical travel since the down
 * event. The scroll listener drives the footer when scrolling stops with the last row in view. The
 * owner must answer each callback with onRefreshComplete or onMoreComplete; until then the flags
 * stay set and nothing further is requested.
 */
package com.valnolor.raltator.relateaccount.records;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnolor.raltator.R;

/**
 * The fund records list. Pulled down from its top past PULL_DISTANCE and let go, it shows its
 * header and calls the refresh listener until onRefreshComplete. Stopped at its end, it shows its
 * footer and calls the more listener until onMoreComplete; after setNoMore the footer keeps that
 * text and asks for nothing more until the next refresh completes.
 */
public class FundRecordsListView extends ExpandableListView implements AbsListView.OnScrollListener {

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnMoreListener {
		void onMore();
	}

	/**
	 * Measured in dp: onTouchEvent divides the pixel travel by the screen density before
	 * comparing. On a density-3 screen, for example, the finger must move more than 180 px.
	 */
	private static final int PULL_DISTANCE = 60;

	private OnRefreshListener refreshListener;
	private OnMoreListener moreListener;
	private TextView headerText;
	private TextView footerText;
	/**
	 * Off until setMoreEnable(true); while off, the footer is hidden and reaching the end asks for
	 * nothing.
	 */
	private boolean moreEnable;
	private boolean refreshing;
	private boolean loadingMore;
	private boolean noMore;
	/**
	 * The Y of the last ACTION_DOWN in pixels, the base from which the pull is measured.
	 */
	private float downY;

	public FundRecordsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		headerText = addText(context, true);
		headerText.setVisibility(View.GONE);
		footerText = addText(context, false);
		footerText.setText(R.string.fund_records_more);
		footerText.setVisibility(View.GONE);
		setOnScrollListener(this);
	}

	/**
	 * The text sits in a layout of its own, so that the row takes no room while the text is gone.
	 */
	private TextView addText(Context context, boolean header) {
		LinearLayout row = new LinearLayout(context);
		TextView text = new TextView(context);
		text.setGravity(Gravity.CENTER);
		// 15 dp in pixels above and below the text, for example 30 px at density 2.
		int padding = (int) (15 * getResources().getDisplayMetrics().density);
		text.setPadding(0, padding, 0, padding);
		row.addView(text, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		if (header) {
			// Added as not selectable, so the header and footer rows cannot be selected like
			// items.
			addHeaderView(row, null, false);
		} else {
			addFooterView(row, null, false);
		}
		return text;
	}

	public void setonRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	public void setMoreListener(OnMoreListener moreListener) {
		this.moreListener = moreListener;
	}

	public void setMoreEnable(boolean moreEnable) {
		this.moreEnable = moreEnable;
		footerText.setVisibility(moreEnable ? View.VISIBLE : View.GONE);
	}

	public void onRefreshComplete() {
		refreshing = false;
		headerText.setVisibility(View.GONE);
		// A refresh replaces the list, so the end-of-list state is reset and the footer again
		// shows the load-more prompt.
		noMore = false;
		footerText.setText(R.string.fund_records_more);
	}

	public void onMoreComplete() {
		loadingMore = false;
		// setNoMore may come before or after this call; either order leaves the no-more text
		// shown.
		if (!noMore) {
			footerText.setText(R.string.fund_records_more);
		}
	}

	public void setNoMore(String text) {
		noMore = true;
		footerText.setText(text);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Computed for every event, in dp, from the last down position. For example, a move from
		// y=100 to y=280 px at density 2 gives 90, which is past PULL_DISTANCE.
		float pulled = (ev.getY() - downY) / getResources().getDisplayMetrics().density;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// The header appears only while the top row is the first visible position and the
			// finger is below where it went down. Moving back up leaves its last text in place
			// until the finger lifts.
			if (!refreshing && getFirstVisiblePosition() == 0 && pulled > 0) {
				headerText.setVisibility(View.VISIBLE);
				headerText.setText(pulled > PULL_DISTANCE ? R.string.fund_records_release : R.string.fund_records_pull);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Only a pull that showed the header can start a refresh; a release short of the
			// distance, or with no refresh listener, just hides the header again.
			if (!refreshing && headerText.getVisibility() == View.VISIBLE) {
				if (pulled > PULL_DISTANCE && refreshListener != null) {
					// Set before the listener is called, so touches during the refresh cannot
					// start another one and the header keeps the refreshing text.
					refreshing = true;
					headerText.setText(R.string.fund_records_refreshing);
					refreshListener.onRefresh();
				} else {
					headerText.setVisibility(View.GONE);
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Fires only when the list comes to rest with its last position, the footer row, in view.
		// It also needs no refresh, no load and no no-more state to be active.
		if (scrollState == SCROLL_STATE_IDLE && moreEnable && !noMore && !loadingMore && !refreshing
				&& moreListener != null && getLastVisiblePosition() == getCount() - 1) {
			// Cleared only by onMoreComplete; until then, stopping at the end again asks for
			// nothing.
			loadingMore = true;
			footerText.setText(R.string.fund_records_loading);
			moreListener.onMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
