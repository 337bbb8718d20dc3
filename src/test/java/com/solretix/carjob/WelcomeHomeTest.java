/*
 * Robolectric tests of navigation at start: the splash screen's session and first-run handling,
 * the guide, Home's bottom tabs behind the login check, and the exit dialog. Each test starts the
 * server and a fixed location in setUp and reads the app's stored state through SpUtils. The
 * splash test runs two WelcomeActivity instances in order within one test, because the second run
 * depends on the IS_FIRST_IN value the first one wrote.
 */
package com.solretix.carjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.solretix.carjob.activity.HelpActivity;
import com.solretix.carjob.activity.HomeActivity;
import com.solretix.carjob.activity.LoginActivity;
import com.solretix.carjob.activity.WelcomeActivity;
import com.solretix.carjob.fragment.AcFragment;
import com.solretix.carjob.util.SpUtils;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** W1 to W5: the splash, the guide, Home's tabs, the config sync and leaving the app. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeHomeTest {

	@Before
	public void setUp() {
		AppHost.startServer();
		AppHost.locate(31.2304, 121.4737);
	}

	/**
	 * Reads a stored value with an empty default, so a key that was never written compares as
	 * empty.
	 */
	private static String sp(String key) {
		return SpUtils.getValue(RuntimeEnvironment.getApplication(), key, "");
	}

	@Test
	public void splashStoresTheSessionAndOpensTheGuideOnlyOnTheFirstRun() {
		WelcomeActivity first = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// Both runs must end their delay within the time passed; the second run passes only 3 s,
		// so the splash must move on within that.
		AppHost.pass(Duration.ofSeconds(4));
		assertTrue(first.isFinishing());
		assertFalse(sp("SESSIONID").isEmpty());
		assertFalse(sp("PROJECT_ID").isEmpty());
		assertEquals(HelpActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
		// After the first run IS_FIRST_IN reads 0 and after the second it reads 1, so the two runs
		// must stay in this order.
		assertEquals("0", sp("IS_FIRST_IN"));

		WelcomeActivity second = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		AppHost.pass(Duration.ofSeconds(3));
		assertEquals(HomeActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
		assertEquals("1", sp("IS_FIRST_IN"));
	}

	@Test
	public void guideEndsInHome() {
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		((ViewPager) help.findViewById(R.id.viewpager)).setCurrentItem(3);
		// btn_1 is clicked only after the pager has moved to page 3 and settled, so the click
		// meets the last page's state.
		AppHost.settle();
		help.findViewById(R.id.btn_1).performClick();
		assertEquals(HomeActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());
		assertTrue(help.isFinishing());
	}

	@Test
	public void homeSyncsTheConfigAndSwitchesTabsBehindTheLoginGate() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		AppHost.settle();
		// CONFIG_VERSION 3 comes from the server's config answer and is stored once the sync
		// settles.
		assertEquals("3", sp("CONFIG_VERSION"));

		RadioGroup tabs = (RadioGroup) home.findViewById(R.id.menuBottom);
		((RadioButton) home.findViewById(R.id.viewEvent)).setChecked(true);
		AppHost.settle();
		// Checking the event tab must make AcFragment's single instance visible.
		assertTrue(AcFragment.getInstance().isVisible());

		((RadioButton) home.findViewById(R.id.viewMine)).performClick();
		AppHost.settle();
		Intent login = shadowOf(home).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// Without a login, tapping the mine tab opens LoginActivity and leaves the event tab
		// checked, so the login check does not switch tabs.
		assertEquals(R.id.viewEvent, tabs.getCheckedRadioButtonId());
	}

	@Test
	public void backAsksBeforeLeavingAndConfirmFinishesEveryScreen() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		AppHost.settle();
		// Back does not leave at once; it opens a dialog asking the user to confirm.
		home.onBackPressed();
		assertTrue(AppHost.texts(AppHost.dialog()).contains("确定要退出示例应用吗？"));
		AppHost.click(AppHost.dialog(), "确定");
		assertTrue(home.isFinishing());
		// Confirming the exit must not leave IS_FIRST_IN at 0, the value the splash test sees
		// after a first run.
		assertNotEquals("0", sp("IS_FIRST_IN"));
	}
}
