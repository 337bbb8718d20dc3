// Stand-in for the android-spinnerwheel OnWheelScrollListener (spinnerwheel.h), written from this
// app's calls: a(wheel) when scrolling starts, b(wheel) when it has finished.
package antistatic.spinnerwheel;

public interface h {
	void a(AbstractWheel wheel);

	void b(AbstractWheel wheel);
}
