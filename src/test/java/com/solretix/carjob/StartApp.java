/*
 * Walks the app as a phone user would, starting from the launch Intent and building each started
 * activity in turn, printing its class, whether it finished, and its visible texts. When a screen
 * starts nothing and has a ViewPager guide, it jumps to the last page and taps btn_1 to move on.
 * Intents without a component are resolved through the package manager so the next round can load
 * the class.
 */
package com.solretix.carjob;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command: runs the app under Robolectric as a phone would, from the launcher activity
 * of the manifest, against the server replacement, following each activity it starts and printing
 * each screen's class and visible texts. Left out of the normal test run (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		AppHost.startServer();
		AppHost.locate(31.2304, 121.4737); // the device is in Shanghai
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// At most ten screens, so a cycle of screens starting one another still ends.
		for (int screen = 0; intent != null && screen < 10; screen++) {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class);
			Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			// Five seconds of clock let splash delays and server replies finish before the screen
			// is read.
			AppHost.pass(Duration.ofSeconds(5));
			System.out.println("== " + type.getName() + (activity.isFinishing() ? " (finished)" : ""));
			for (String text : AppHost.texts(activity)) {
				System.out.println("   " + text);
			}
			intent = shadowOf(activity).getNextStartedActivity();
			if (intent == null && activity.findViewById(R.id.viewpager) instanceof ViewPager) {
				// a guide: swipe to its last page and tap the button there, as a person would
				ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
				// The last page is at index count minus 1; for a four-page guide that is index 3.
				pager.setCurrentItem(pager.getAdapter().getCount() - 1);
				AppHost.settle();
				activity.findViewById(R.id.btn_1).performClick();
				intent = shadowOf(activity).getNextStartedActivity();
			}
			if (intent != null && intent.getComponent() == null) {
				// An implicit Intent is resolved here because the next round needs a class name
				// from getComponent.
				intent.setComponent(intent.resolveActivity(app.getPackageManager()));
			}
		}
	}
}
