/*
 * Checks the settings screen and the screens it leads to: reaching it from Home's Mine tab, the
 * push switch, the version check, logging out, feedback and about us. Each test starts the test
 * server, sets the device location and stores user_id 1 so the app treats the user as logged in.
 * settings builds the screen and lets it settle; started takes the next Intent a screen launched.
 * Outcomes are read from SpUtils values, JPush state, toasts, dialogs, files in the external cache
 * and which activities are finishing.
 */
package com.solretix.carjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solretix.carjob.activity.AboutUsActivity;
import com.solretix.carjob.activity.HomeActivity;
import com.solretix.carjob.activity.OpinionFeedbackActivity;
import com.solretix.carjob.activity.SettingActivity;
import com.solretix.carjob.util.SpUtils;

import cn.jpush.android.api.JPushInterface;

import java.io.File;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** S1 to S6: the settings screen, push, the update check, logging out, feedback and about us. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	/**
	 * The Robolectric application, shared by SpUtils, JPushInterface and the package manager
	 * checks.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		AppHost.startServer();
		AppHost.locate(31.2304, 121.4737);
		// A stored user_id is what the app treats as logged in, which logging out must later
		// clear.
		SpUtils.putValue(app, "user_id", "1");
	}

	private static SettingActivity settings() {
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		AppHost.settle();
		return settings;
	}

	private static View screen(android.app.Activity activity) {
		return activity.getWindow().getDecorView();
	}

	/**
	 * getNextStartedActivity hands out each started Intent once, so a second call sees the next
	 * one or null.
	 */
	private static Intent started(android.app.Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	// S1: Mine's settings icon opens the settings screen
	@Test
	public void mineOpensSettings() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		AppHost.settle();
		((RadioButton) home.findViewById(R.id.viewMine)).performClick();
		AppHost.settle();
		// The settings icon is only reached after the Mine tab is selected and settled.
		home.findViewById(R.id.ivSettings).performClick();
		assertEquals(SettingActivity.class.getName(), started(home).getComponent().getClassName());
		assertTrue(AppHost.texts(settings()).containsAll(Arrays.asList("设置", "消息推送", "检查更新", "关于我们", "意见反馈", "退出登录")));
	}

	// S2: the push switch stops and resumes push and stores the choice
	@Test
	public void pushSwitch() {
		View toggle = settings().findViewById(R.id.setting_push_toggle);
		toggle.performClick();
		assertFalse(SpUtils.getValue(app, "KEY_PUSH_MSG", true));
		assertTrue(JPushInterface.isPushStopped(app));
		toggle.performClick();
		assertTrue(SpUtils.getValue(app, "KEY_PUSH_MSG", false));
		assertFalse(JPushInterface.isPushStopped(app));
	}

	// S3: a server version other than the installed one offers the upgrade; the same one says so
	@Test
	public void checkForAnUpdate() {
		SettingActivity settings = settings();
		// The server answers with version 2, which differs from the installed versionCode, so the
		// upgrade dialog appears.
		AppHost.click(screen(settings), "检查更新");
		assertTrue(AppHost.texts(AppHost.dialog()).containsAll(Arrays.asList("发现新版本", "最新版本：2", "立即更新")));
		AppHost.click(AppHost.dialog(), "以后再说");

		// Setting the installed versionCode to 2 makes the two versions equal, so the same check
		// now ends in the up-to-date toast.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 2;
		AppHost.click(screen(settings), "检查更新");
		assertEquals("已是最新版本!", ShadowToast.getTextOfLatestToast());
	}

	// S4: logging out clears the user and the cached profile, opens a new session and resets Home's job list
	@Test
	public void logOut() throws Exception {
		ActivityController<HomeActivity> shown = Robolectric.buildActivity(HomeActivity.class).setup();
		HomeActivity home = shown.get();
		AppHost.settle();
		((RadioButton) home.findViewById(R.id.viewEvent)).setChecked(true);
		shown.pause().stop(); // 设置 lies over Home, as on a phone
		SettingActivity settings = settings();
		// A userInfo folder holding a user file stands in for the cached profile; after logout the
		// whole folder must be gone.
		File cache = new File(settings.getExternalCacheDir(), "userInfo");
		cache.mkdirs();
		new File(cache, "user").createNewFile();

		AppHost.click(screen(settings), "退出登录");
		assertTrue(AppHost.texts(AppHost.dialog()).contains("确定要退出登录吗？"));
		AppHost.click(AppHost.dialog(), "确定");
		assertEquals("", SpUtils.getValue(app, "user_id", ""));
		String session = SpUtils.getValue(app, "SESSIONID", "");
		// A non-empty SESSIONID shows a new session was stored.
		assertFalse(session.isEmpty());
		assertFalse(cache.exists());
		assertTrue(settings.isFinishing());
		assertTrue(((RadioButton) home.findViewById(R.id.viewOpportunity)).isChecked());
	}

	@Test
	public void logOutWithAReplyThatIsNotJsonKeepsTheScreen() {
		Robolectric.buildActivity(HomeActivity.class).setup().pause().stop(); // under 设置
		SettingActivity settings = settings();
		// Every reply becomes "<html>", which is not JSON, so the logout cannot succeed and the
		// screen must stay open.
		AppHost.answerAll("<html>");
		AppHost.click(screen(settings), "退出登录");
		AppHost.click(AppHost.dialog(), "确定");
		assertEquals("服务器异常 ，请稍后重试", ShadowToast.getTextOfLatestToast());
		assertFalse(settings.isFinishing());
	}

	// S5: feedback from the settings screen is sent and thanked for
	@Test
	public void sendFeedback() {
		AppHost.click(screen(settings()), "意见反馈");
		// The feedback screen is built directly instead of from the started Intent, since it needs
		// no extras.
		OpinionFeedbackActivity feedback = Robolectric.buildActivity(OpinionFeedbackActivity.class).setup().get();
		((EditText) feedback.findViewById(R.id.opinion_feedback_text)).setText("希望增加新能源车企的职位");
		AppHost.click(screen(feedback), "提交");
		assertEquals("谢谢您的宝贵意见!", ShadowToast.getTextOfLatestToast());
		assertTrue(feedback.isFinishing());
	}

	// S6: about us shows the version, opens the website and the phone popup, whose line offers to call the service number
	@Test
	public void aboutUs() {
		SettingActivity settings = settings();
		AppHost.click(screen(settings), "关于我们");
		assertEquals(AboutUsActivity.class.getName(), started(settings).getComponent().getClassName());
		AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
		assertTrue(AppHost.texts(about).contains("示例求职 v1.0"));
		AppHost.click(screen(about), "www.jobsite.example");
		assertEquals("http://www.jobsite.example", started(about).getDataString());

		about.findViewById(R.id.aboutus_tel_rel).performClick();
		// The clock is moved on 500 ms before the popup is looked for, so it is showing when read.
		AppHost.pass(java.time.Duration.ofMillis(500));
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		TextView tel = (TextView) popup.getContentView().findViewById(R.id.pop_aboutus_tel);
		assertEquals("拨打客服电话 400-000-0000", tel.getText().toString());
		// The link holds the digits only, 4000000000, while the shown text keeps the dashes.
		assertEquals("tel:4000000000", tel.getUrls()[0].getURL());
		AppHost.click(popup.getContentView(), "取消");
		assertFalse(popup.isShowing());
	}

	// the feedback text rules: nothing typed, the 200-character limit, blank text the server refuses
	@Test
	public void feedbackTextRules() {
		OpinionFeedbackActivity feedback = Robolectric.buildActivity(OpinionFeedbackActivity.class).setup().get();
		EditText text = (EditText) feedback.findViewById(R.id.opinion_feedback_text);
		AppHost.click(screen(feedback), "提交");
		assertEquals("请输入您宝贵的意见吧~", ShadowToast.getTextOfLatestToast());

		// A new char[200] is all NUL characters, so replacing them gives exactly 200 copies of 好,
		// the limit; this triggers the limit toast and the counter reads 200.
		text.setText(new String(new char[200]).replace('\0', '好'));
		assertEquals("最多只能输入200字", ShadowToast.getTextOfLatestToast());
		assertEquals("200", ((android.widget.TextView) feedback.findViewById(R.id.opinion_feedback_text_sum)).getText().toString());

		// Three spaces get past the empty check but not the 1 to 200 rule, so the screen stays
		// open.
		text.setText("   ");
		AppHost.click(screen(feedback), "提交");
		assertEquals("请输入1-200字的意见", ShadowToast.getTextOfLatestToast());
		assertFalse(feedback.isFinishing());
	}
}
