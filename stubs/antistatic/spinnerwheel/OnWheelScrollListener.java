// Stand-in for the android-spinnerwheel OnWheelScrollListener, written from this app's calls:
// onScrollingStarted(wheel) when scrolling starts, onScrollingFinished(wheel) when it has finished.
package antistatic.spinnerwheel;

public interface OnWheelScrollListener {
	void onScrollingStarted(AbstractWheel wheel);

	void onScrollingFinished(AbstractWheel wheel);
}
