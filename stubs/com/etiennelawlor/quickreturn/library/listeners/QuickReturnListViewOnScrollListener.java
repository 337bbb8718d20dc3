// Stand-in for the QuickReturn library's QuickReturnListViewOnScrollListener (built with its
// Builder), written from this app's calls: as the list scrolls down the header slides
// up (translationY down to minHeaderTranslation, a negative height) and the footers slide down (up
// to minFooterTranslation); scrolling back up brings them back. Snappable: when the list stops,
// each view goes fully in or out.
package com.etiennelawlor.quickreturn.library.listeners;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.etiennelawlor.quickreturn.library.enums.QuickReturnViewType;

import java.util.ArrayList;
import java.util.List;

public class QuickReturnListViewOnScrollListener implements AbsListView.OnScrollListener {

	private final QuickReturnViewType type;
	private final View header;
	private final List<View> footers;
	private final int minHeaderTranslation;
	private final int minFooterTranslation;
	private final boolean snappable;
	private ListView listView;
	private int previousFirst = -1;
	private int previousTop;
	/** only a scroll by the user moves the views, not a change of the list's layout */
	private boolean scrolling;

	QuickReturnListViewOnScrollListener(Builder builder) {
		type = builder.type;
		header = builder.header;
		footers = builder.footers;
		minHeaderTranslation = builder.minHeaderTranslation;
		minFooterTranslation = builder.minFooterTranslation;
		snappable = builder.snappable;
	}

	/** shows the header and the footers fully again */
	public void resetViews() {
		if (header != null) {
			header.setTranslationY(0);
		}
		for (View footer : footers) {
			footer.setTranslationY(0);
		}
	}

	/** the list whose scrolling moves the views; if it listens to its own scrolling, it still hears it */
	public void setListView(ListView list) {
		listView = list;
		previousFirst = -1;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (listView instanceof AbsListView.OnScrollListener) {
			((AbsListView.OnScrollListener) listView).onScrollStateChanged(view, scrollState);
		}
		scrolling = scrollState != SCROLL_STATE_IDLE;
		if (snappable && scrollState == SCROLL_STATE_IDLE) {
			if (header != null && type != QuickReturnViewType.FOOTER) {
				header.animate().translationY(header.getTranslationY() < minHeaderTranslation / 2f ? minHeaderTranslation : 0);
			}
			for (View footer : footers) {
				if (type != QuickReturnViewType.HEADER) {
					footer.animate().translationY(footer.getTranslationY() > minFooterTranslation / 2f ? minFooterTranslation : 0);
				}
			}
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (listView instanceof AbsListView.OnScrollListener) {
			((AbsListView.OnScrollListener) listView).onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
		if (view.getChildCount() == 0) {
			return;
		}
		View first = view.getChildAt(0);
		int top = first.getTop();
		if (previousFirst >= 0 && scrolling) {
			// pixels the content moved up since the last call (items taken as equally high)
			int dy = (firstVisibleItem - previousFirst) * first.getHeight() + previousTop - top;
			if (header != null && type != QuickReturnViewType.FOOTER) {
				header.setTranslationY(Math.max(minHeaderTranslation, Math.min(0, header.getTranslationY() - dy)));
			}
			for (View footer : footers) {
				if (type != QuickReturnViewType.HEADER) {
					footer.setTranslationY(Math.min(minFooterTranslation, Math.max(0, footer.getTranslationY() + dy)));
				}
			}
		}
		previousFirst = firstVisibleItem;
		previousTop = top;
	}

	public static class Builder {

		final QuickReturnViewType type;
		View header;
		final List<View> footers = new ArrayList<View>();
		int minHeaderTranslation;
		int minFooterTranslation;
		boolean snappable;

		public Builder(QuickReturnViewType type) {
			this.type = type;
		}

		public Builder header(View header) {
			this.header = header;
			return this;
		}

		/** adds a footer */
		public Builder footer(View footer) {
			footers.add(footer);
			return this;
		}

		public Builder minHeaderTranslation(int minHeaderTranslation) {
			this.minHeaderTranslation = minHeaderTranslation;
			return this;
		}

		public Builder minFooterTranslation(int minFooterTranslation) {
			this.minFooterTranslation = minFooterTranslation;
			return this;
		}

		public Builder isSnappable(boolean snappable) {
			this.snappable = snappable;
			return this;
		}

		public QuickReturnListViewOnScrollListener build() {
			return new QuickReturnListViewOnScrollListener(this);
		}
	}
}
