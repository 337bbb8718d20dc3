// Stand-in for the android-spinnerwheel OnWheelClickedListener, written from this app's calls:
// onItemClicked(wheel, index) when an item of the wheel is tapped.
package antistatic.spinnerwheel;

public interface OnWheelClickedListener {
	void onItemClicked(AbstractWheel wheel, int itemIndex);
}
