/*
 * Adds a pull-to-refresh header and a load-more footer to a ListView, each built in code as a
 * progress spinner beside a text. Dragging down at the top grows the header by half the finger
 * distance; releasing at or above refreshHeight calls startRefresh, and any shorter pull collapses
 * the header. Load-more runs on a footer click or on a finger-driven scroll to the last row. The
 * refreshing and loading flags block new starts, so the owner must call stopRefresh and
 * stopLoadMore once its work finishes.
 */
package com.solretix.carjob.view.pullview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * ListView with pull-down refresh (header) and load-more (footer), both built in code.
 */
public class AbPullListView extends ListView {

	protected boolean pullRefreshEnabled = true;
	private boolean pullLoadEnabled = true;
	private boolean refreshing;
	private boolean loading;
	/** Set by a finger move, cleared when a load starts, so only user scrolling loads more. */
	private boolean userScrolled;
	private float lastY = -1;
	private final int refreshHeight;
	private PullListener listener;

	private LinearLayout header;
	private LinearLayout headerContent;
	private TextView headerText;
	private ProgressBar headerProgress;
	private LinearLayout footerContent;
	private TextView footerText;
	private ProgressBar footerProgress;

	public AbPullListView(Context context) {
		this(context, null);
	}

	public AbPullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 56 dp in pixels, used both as the release threshold and as the height the header is held
		// at while refreshing.
		refreshHeight = dp(56);

		header = new LinearLayout(context);
		header.setOrientation(LinearLayout.VERTICAL);
		headerContent = row(context);
		headerProgress = (ProgressBar) headerContent.getChildAt(0);
		headerText = (TextView) headerContent.getChildAt(1);
		// The header row starts at height 0, so nothing shows until it is pulled.
		header.addView(headerContent, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		// Passed as not selectable, so neither the header nor the footer can be picked like a list
		// item.
		addHeaderView(header, null, false);

		LinearLayout footer = new LinearLayout(context);
		footerContent = row(context);
		footerProgress = (ProgressBar) footerContent.getChildAt(0);
		footerText = (TextView) footerContent.getChildAt(1);
		footerText.setText("加载更多");
		footerContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		footer.addView(footerContent, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, refreshHeight));
		addFooterView(footer, null, false);
	}

	private LinearLayout row(Context context) {
		LinearLayout row = new LinearLayout(context);
		row.setGravity(Gravity.CENTER);
		ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		progress.setVisibility(GONE);
		row.addView(progress);
		TextView text = new TextView(context);
		text.setPadding(dp(8), 0, 0, 0);
		text.setTextColor(Color.GRAY);
		row.addView(text);
		return row;
	}

	private int dp(float v) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
	}

	public void setAbOnListViewListener(PullListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnabled = enable;
		// While a refresh runs, the header stays open until stopRefresh closes it.
		if (!enable && !refreshing) {
			setHeaderHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnabled = enable;
		footerContent.setVisibility(enable ? VISIBLE : GONE);
	}

	/** Space above the refresh header, e.g. for a title bar drawn over the list. */
	public void setHeaderOffset(int offset) {
		header.setPadding(0, offset, 0, 0);
	}

	/** Shows the refreshing header and calls the listener's refresh. */
	public void startRefresh() {
		refreshing = true;
		setHeaderHeight(refreshHeight);
		headerText.setText("正在刷新...");
		headerProgress.setVisibility(VISIBLE);
		setSelection(0);
		if (listener != null) {
			listener.onRefresh();
		}
	}

	public void stopRefresh() {
		refreshing = false;
		headerProgress.setVisibility(GONE);
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		loading = false;
		footerProgress.setVisibility(GONE);
		footerText.setText("加载更多");
	}

	private void startLoadMore() {
		// Only one of refresh and load-more runs at a time, and a second load is ignored until
		// stopLoadMore.
		if (!pullLoadEnabled || loading || refreshing) {
			return;
		}
		loading = true;
		userScrolled = false;
		footerProgress.setVisibility(VISIBLE);
		footerText.setText("正在加载...");
		if (listener != null) {
			listener.onLoadMore();
		}
	}

	private int headerHeight() {
		return headerContent.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerContent.getLayoutParams();
		lp.height = Math.max(0, height);
		headerContent.setLayoutParams(lp);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// No DOWN was seen since the last UP reset lastY to -1, so this move becomes the new
			// start with a zero delta.
			if (lastY < 0) {
				lastY = ev.getRawY();
			}
			float delta = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			if (delta < 0) {
				// A finger moving up scrolls towards the end, which is what lets onScrollChanged
				// start a load.
				userScrolled = true;
			}
			int height = headerHeight();
			if (pullRefreshEnabled && !refreshing && getFirstVisiblePosition() == 0
					&& header.getTop() >= 0 && (delta > 0 || height > 0)) {
				setHeaderHeight(height + (int) (delta / 2));
				// The label follows the height before this move. For example, at 3x density
				// refreshHeight is 168 px, and a 300 px drag adds 150 px, which is still below it.
				headerText.setText(height >= refreshHeight ? "松开刷新" : "下拉刷新");
				if (height > 0) {
					// Consuming the move while the header is open keeps the list from scrolling
					// under it.
					setSelection(0);
					return true;
				}
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			if (!refreshing && headerHeight() > 0) {
				// A release at or above the threshold refreshes; any shorter pull collapses the
				// header.
				if (pullRefreshEnabled && headerHeight() >= refreshHeight) {
					startRefresh();
				} else {
					setHeaderHeight(0);
				}
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// The list calls this whenever its items scroll, so it sees a scroll to the end.
		if (userScrolled && getCount() > getHeaderViewsCount() + getFooterViewsCount()
				&& getLastVisiblePosition() >= getCount() - 1) {
			startLoadMore();
		}
	}
}
