// Stand-in for the android-spinnerwheel WheelVerticalView, written from this app's calls: a
// vertical wheel that draws the adapter's items around the current one (between two lines); a
// drag or fling moves the current item (scrolling listeners hear start and finish), a tap tells
// the clicking listeners which item was tapped.
package antistatic.spinnerwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

public class WheelVerticalView extends AbstractWheel {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Scroller scroller;
	private final int touchSlop;
	private final Paint linePaint = new Paint();
	private VelocityTracker velocityTracker;
	private View itemView;
	/** how far the items are drawn below their resting place, in pixels */
	private float offset;
	private float downY;
	private float lastY;
	private int lastFlingY;
	private boolean dragging;
	private boolean scrolling;

	private final Runnable flingStep = new Runnable() {
		@Override
		public void run() {
			if (scroller.computeScrollOffset() && !scrollBy(scroller.getCurrY() - lastFlingY)) {
				lastFlingY = scroller.getCurrY();
				handler.postDelayed(this, 16);
			} else {
				scroller.forceFinished(true);
				finishScrolling();
			}
		}
	};

	public WheelVerticalView(Context context) {
		this(context, null);
	}

	public WheelVerticalView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		linePaint.setColor(0xFFCCCCCC);
		linePaint.setStrokeWidth(2);
	}

	@Override
	protected void itemsChanged() {
		itemView = null;
		super.itemsChanged();
	}

	/** the height of one item, measured for the given width; 0 without items */
	private int itemHeight(int width) {
		if (itemCount() == 0) {
			return 0;
		}
		bind(Math.min(currentItem, itemCount() - 1));
		itemView.measure(width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		return itemView.getMeasuredHeight();
	}

	/** shows item index in the one item view, which is drawn for each visible item in turn */
	private void bind(int index) {
		itemView = adapter.getItem(index, itemView);
		if (itemView.getLayoutParams() == null) {
			// a text view refuses new text once laid out without layout params
			itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = resolveSize(itemHeight(width) * visibleItems, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int itemHeight = itemHeight(getWidth());
		if (itemHeight == 0) {
			return;
		}
		float top = (getHeight() - itemHeight) / 2f;
		int around = Math.min(visibleItems / 2, getHeight() / 2 / itemHeight + 1);
		for (int i = Math.max(0, currentItem - around); i <= Math.min(itemCount() - 1, currentItem + around); i++) {
			bind(i);
			itemView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
			itemView.layout(0, 0, getWidth(), itemHeight);
			canvas.save();
			canvas.translate(0, top + (i - currentItem) * itemHeight + offset);
			itemView.draw(canvas);
			canvas.restore();
		}
		// Two flat grey lines in this stub, without the library's selection divider drawable or
		// its dimming of items away from the centre.
		canvas.drawLine(0, top, getWidth(), top, linePaint);
		canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int itemHeight = itemHeight(getWidth());
		if (!isEnabled() || itemHeight == 0) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			handler.removeCallbacks(flingStep);
			scroller.forceFinished(true);
			downY = lastY = y;
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(y - downY) > touchSlop) {
				dragging = true;
				startScrolling();
			}
			if (dragging) {
				scrollBy(y - lastY);
				lastY = y;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			int velocity = (int) velocityTracker.getYVelocity();
			velocityTracker.recycle();
			velocityTracker = null;
			if (dragging && Math.abs(velocity) > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity()) {
				lastFlingY = 0;
				scroller.fling(0, 0, 0, velocity, 0, 0, -1000000, 1000000);
				handler.post(flingStep);
			} else if (scrolling) {
				finishScrolling();
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				int index = currentItem + Math.round((y - getHeight() / 2f) / itemHeight);
				if (index >= 0 && index < itemCount()) {
					for (OnWheelClickedListener listener : clickingListeners) {
						listener.onItemClicked(this, index);
					}
				}
			}
			break;
		}
		return true;
	}

	/** moves the items by dy pixels; returns true when an end of the items stopped them */
	private boolean scrollBy(float dy) {
		int itemHeight = itemHeight(getWidth());
		offset += dy;
		while (offset >= itemHeight / 2f && currentItem > 0) {
			currentItem--;
			offset -= itemHeight;
		}
		while (offset <= -itemHeight / 2f && currentItem < itemCount() - 1) {
			currentItem++;
			offset += itemHeight;
		}
		boolean stopped = (currentItem == 0 && offset > 0) || (currentItem == itemCount() - 1 && offset < 0);
		if (stopped) {
			offset = 0;
		}
		invalidate();
		return stopped;
	}

	private void startScrolling() {
		if (!scrolling) {
			scrolling = true;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingStarted(this);
			}
		}
	}

	/** the current item comes to rest in the middle */
	private void finishScrolling() {
		// The wheel jumps to rest at once in this stub; the library's wheel animates the remaining
		// offset to the middle before it reports that scrolling has finished.
		offset = 0;
		invalidate();
		if (scrolling) {
			scrolling = false;
			for (OnWheelScrollListener listener : scrollingListeners) {
				listener.onScrollingFinished(this);
			}
		}
	}
}
