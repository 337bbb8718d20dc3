// Stand-in for the android-spinnerwheel OnWheelClickedListener (spinnerwheel.g), written from this
// app's calls: a(wheel, index) when an item of the wheel is tapped.
package antistatic.spinnerwheel;

public interface g {
	void a(AbstractWheel wheel, int itemIndex);
}
