// Stand-in for the android-spinnerwheel AbstractWheel, written from this app's calls: the current
// item, the adapter and the listeners of a wheel; WheelVerticalView draws it and handles touches.
package antistatic.spinnerwheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;

import antistatic.spinnerwheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractWheel extends View {

	protected AbstractWheelTextAdapter adapter;
	protected int currentItem;
	protected int visibleItems = 5;
	protected final List<OnWheelClickedListener> clickingListeners = new ArrayList<OnWheelClickedListener>();
	protected final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			itemsChanged();
		}
	};

	public AbstractWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** ignored while the wheel has no items */
	public void setCurrentItem(int index) {
		int count = itemCount();
		if (count > 0) {
			// An index past either end is clamped to the nearest item in this stub; the library's
			// non-cyclic wheel ignores such an index and keeps its current item.
			currentItem = Math.max(0, Math.min(index, count - 1));
			invalidate();
		}
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
		if (adapter != null) {
			adapter.unregisterDataSetObserver(observer);
		}
		adapter = viewAdapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		itemsChanged();
	}

	public void addClickingListener(OnWheelClickedListener listener) {
		clickingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	protected int itemCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	protected void itemsChanged() {
		currentItem = Math.max(0, Math.min(currentItem, itemCount() - 1));
		requestLayout();
		invalidate();
	}
}
