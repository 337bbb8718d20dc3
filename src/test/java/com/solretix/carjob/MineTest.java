/*
 * Tests the Mine dashboard and the resume screen, and holds helpers that MineListsTest also uses.
 * login writes the user id that later screens query with; mine builds Home, keeps its controller
 * in the static home and opens the Mine tab; closeHome destroys that controller after each test.
 * send posts one operation to the server as the app does and returns the reply synchronously, so
 * tests can change or read server state around the screens. Tests switch users by calling login
 * again before opening a screen.
 */
package com.solretix.carjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.solretix.carjob.activity.HomeActivity;
import com.solretix.carjob.activity.MsgActivity;
import com.solretix.carjob.activity.MyCollectionActivity;
import com.solretix.carjob.activity.MyDeliveryTodayActivity;
import com.solretix.carjob.activity.MyFavorCompanyActivity;
import com.solretix.carjob.activity.MyJobBiddingActivity;
import com.solretix.carjob.activity.MyResumeActivity;
import com.solretix.carjob.activity.MyResumeReviewActivity;
import com.solretix.carjob.activity.SettingActivity;
import com.solretix.carjob.fragment.PopupFragment;
import com.solretix.carjob.util.SpUtils;
import com.solretix.carjob.view.showtips.ShowTipsView;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** P1, P8 to P10: the Mine dashboard and the resume screen. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

	@Before
	public void setUp() {
		// The server is started before login so the stored user belongs to the server that each
		// test talks to.
		AppHost.startServer();
		login("1");
	}

	static void login(String userId) {
		// Only the stored user id changes; screens already open keep what they loaded.
		SpUtils.putValue(RuntimeEnvironment.getApplication(), "user_id", userId);
	}

	/**
	 * The field is static so MineListsTest can reach it. It holds only the last Home that mine
	 * built, and closeHome destroys only that one.
	 */
	static ActivityController<HomeActivity> home;

	/** Closes the Home of the test, so that its tab fragments (singletons) go with it. */
	@After
	public void tearDown() {
		closeHome();
	}

	static void closeHome() {
		if (home != null) {
			// Setting the field to null afterwards makes a second call do nothing.
			home.destroy();
			home = null;
		}
	}

	/** Home with the Mine tab open. */
	static HomeActivity mine() {
		// The controller is stored before anything else so that tearDown can destroy it even when
		// a later step of mine fails.
		MineTest.home = Robolectric.buildActivity(HomeActivity.class).setup();
		HomeActivity home = MineTest.home.get();
		AppHost.settle();
		((RadioButton) home.findViewById(R.id.viewMine)).performClick();
		// The second settle lets the Mine tab's loads answer before any count is read.
		AppHost.settle();
		return home;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static String next(Activity activity) {
		// Expects a pending started activity; the intent is taken off the queue, so successive
		// calls return successive screens.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/** Sends one operation to the server as the app does (fields, then an optional file) and returns the reply. */
	static String send(File file, String... fields) {
		// The reply is held in an array because the anonymous callback can only write to a final
		// variable.
		final String[] reply = new String[1];
		RequestParams params = new RequestParams();
		// Fields come as name and value pairs: "por", "803", "userId", "1" sends por=803 and
		// userId=1. An odd count throws at fields[i + 1].
		for (int i = 0; i < fields.length; i += 2) {
			params.addBodyParameter(fields[i], fields[i + 1]);
		}
		if (file != null) {
			// The file goes in after the fields, in the same order the app uses.
			params.addBodyParameter("file", file);
		}
		new HttpUtils().send("https://api.service.example/app_v1.0/", params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> info) {
				reply[0] = info.result;
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				// Throwing from onFailure makes a failed request fail the test rather than return
				// null.
				throw new AssertionError(msg);
			}
		});
		// The callback has to have run by the time settle returns; otherwise reply[0] is still
		// null and null is returned.
		AppHost.settle();
		return reply[0];
	}

	static MyResumeActivity resume() {
		// Each call builds a new resume screen, which loads from the server again; that is how
		// tests check what was stored.
		MyResumeActivity resume = Robolectric.buildActivity(MyResumeActivity.class).setup().get();
		AppHost.settle();
		return resume;
	}

	// P1
	@Test
	public void dashboardShowsTheCountsAndItsTilesOpenTheLists() {
		HomeActivity home = mine();
		assertEquals("完整度85%", text(home, R.id.tvResumeComplishPercent));
		// The completeness percentage is part of a single text, not a separate label beside it.
		assertFalse(AppHost.texts(home).contains("完整度")); // no second label beside it
		assertEquals("2", text(home, R.id.tvPostTotal));
		assertEquals("0", text(home, R.id.tvDeliveryToday));
		assertEquals("2", text(home, R.id.tvResumeRead));
		assertEquals("1", text(home, R.id.tvCollected));
		assertEquals("1", text(home, R.id.tvCompanyFavor));

		int[] tiles = { R.id.llMyResume, R.id.llPostTotal, R.id.llDeliveryToday, R.id.llResumeRead, R.id.llCollected, R.id.llCompanyFavor,
				R.id.llMsg, R.id.ivSettings };
		Class<?>[] screens = { MyResumeActivity.class, MyJobBiddingActivity.class, MyDeliveryTodayActivity.class, MyResumeReviewActivity.class,
				MyCollectionActivity.class, MyFavorCompanyActivity.class, MsgActivity.class, SettingActivity.class };
		// Each tile is tapped in turn; next takes each intent off the queue, so a tile that
		// started no screen makes the check fail.
		for (int i = 0; i < tiles.length; i++) {
			home.findViewById(tiles[i]).performClick();
			assertEquals(screens[i].getName(), next(home));
		}
		assertEquals("0", text(home, R.id.tvPostTotal));
	}

	@Test
	public void dashboardReloadsWhenAListReturnsOkAndOnEveryVisit() {
		HomeActivity home = mine();
		home.findViewById(R.id.llCollected).performClick();
		Intent collected = shadowOf(home).getNextStartedActivity();
		// The server's collections change while the collected list counts as open, as if the job
		// were removed there.
		send(null, "por", "811", "userId", "1", "jobId", "2");
		// A RESULT_CANCELED return must not reload the dashboard, so the count stays at 1 even
		// though the server has changed.
		shadowOf(home).receiveResult(collected, Activity.RESULT_CANCELED, null);
		AppHost.settle();
		assertEquals("1", text(home, R.id.tvCollected));
		// Only RESULT_OK reloads the dashboard, and the count drops to 0.
		shadowOf(home).receiveResult(collected, Activity.RESULT_OK, null);
		AppHost.settle();
		assertEquals("0", text(home, R.id.tvCollected));

		// This time the server changes with no list open; switching to the jobs tab and back to
		// Mine must reload the count on its own.
		send(null, "por", "310", "userId", "1", "company_id", "1", "status", "1");
		((RadioButton) home.findViewById(R.id.viewOpportunity)).performClick();
		((RadioButton) home.findViewById(R.id.viewMine)).performClick();
		AppHost.settle();
		assertEquals("2", text(home, R.id.tvCompanyFavor));
	}

	// P8
	@Test
	public void resumeShowsItsSectionsAndTheSendableMark() throws Exception {
		// An empty temp file is uploaded as user 1's photo before the screen opens, which is what
		// makes the picture section visible.
		send(File.createTempFile("photo", ".jpg"), "por", "702", "userId", "1");
		MyResumeActivity resume = resume();
		assertTrue(AppHost.texts(resume).containsAll(Arrays.asList("完全公开", "我的简历完整度85%", "可投递", "张伟", "男  已婚", "1988年5月",
				"车身设计工程师", "华北汽车研究院")));
		assertEquals("18万/年", text(resume, R.id.myresume_base_salary));
		assertEquals(View.VISIBLE, resume.findViewById(R.id.myresume_works_rel).getVisibility());
		assertEquals(View.GONE, resume.findViewById(R.id.myresume_video_rel).getVisibility());
		assertEquals(View.VISIBLE, resume.findViewById(R.id.myresume_pic_rel).getVisibility());

		// Tapping the sendable mark opens a dialog about the resume's completeness.
		resume.findViewById(R.id.myresume_integrity_send).performClick();
		assertTrue(AppHost.texts(AppHost.dialog()).contains("简历完整度"));
	}

	@Test
	public void resumeBelowSixtyCannotBeSentAndNoResumeShowsTheImage() {
		// User "2" has a resume with a completeness under sixty and a salary kept secret.
		login("2");
		MyResumeActivity secret = resume();
		assertEquals("不可投递", text(secret, R.id.myresume_integrity_send));
		assertEquals("薪资保密", text(secret, R.id.myresume_base_salary));
		assertEquals(View.VISIBLE, secret.findViewById(R.id.myresume_base_year).getVisibility()); // the work years stay
		login("3");
		// User "3" has no resume, so the screen shows the no-resume image in place of the scroll
		// view.
		MyResumeActivity none = resume();
		assertEquals(View.VISIBLE, none.findViewById(R.id.myresume_noresume).getVisibility());
		assertEquals(View.GONE, none.findViewById(R.id.myresume_scrollview).getVisibility());
		AppHost.answerAll(""); // an empty reply
		// A new screen that opens on an empty reply shows the server error toast.
		resume();
		assertEquals("服务器异常 ，请稍后重试", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void resumeGuideShowsOnTheFirstVisitOnlyAndATapClosesIt() {
		MyResumeActivity resume = resume();
		// The guide appears only after half a second, as the last child added to the decor view.
		AppHost.pass(Duration.ofMillis(500));
		ViewGroup decor = (ViewGroup) resume.getWindow().getDecorView();
		View guide = decor.getChildAt(decor.getChildCount() - 1);
		assertTrue(guide instanceof ShowTipsView);
		// Showing the guide stores IS_FIRST_IN as "1", which is what keeps it away on the next
		// visit.
		assertEquals("1", SpUtils.getValue(resume, "IS_FIRST_IN", ""));
		guide.performClick();
		assertFalse(decor.getChildAt(decor.getChildCount() - 1) instanceof ShowTipsView);

		MyResumeActivity again = resume();
		AppHost.pass(Duration.ofMillis(500));
		ViewGroup decor2 = (ViewGroup) again.getWindow().getDecorView();
		assertFalse(decor2.getChildAt(decor2.getChildCount() - 1) instanceof ShowTipsView);
	}

	// P9
	@Test
	public void openTypeChoiceIsSavedOnTheServer() {
		MyResumeActivity resume = resume();
		// Tapping the current open type opens the choice popup; choosing another type saves it on
		// the server.
		AppHost.click(resume.getWindow().getDecorView(), "完全公开");
		AppHost.click(resume.getWindow().getDecorView(), "暂时保密");
		assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
		assertEquals("暂时保密", text(resume, R.id.myresume_open_type));
		// A newly loaded screen shows the new type, so the choice was stored on the server and not
		// only drawn.
		assertEquals("暂时保密", text(resume(), R.id.myresume_open_type));
	}

	// P9: the same popup shows again after the Back key took it down, and after a choice closed it
	@Test
	public void openTypePopupShowsAgainAfterBackAndAfterAChoice() {
		MyResumeActivity resume = resume();
		AppHost.click(resume.getWindow().getDecorView(), "完全公开");
		// The tag-based lookup gives the same PopupFragment instance that is shown again below.
		PopupFragment popup = (PopupFragment) resume.getSupportFragmentManager().findFragmentByTag("PopupFragment");
		// Back dismisses the popup, and the same instance is then shown once more.
		resume.onBackPressed();
		popup.show(resume.getSupportFragmentManager(), "PopupFragment");
		AppHost.pass(Duration.ofSeconds(1));
		AppHost.click(resume.getWindow().getDecorView(), "暂时保密");
		assertEquals("暂时保密", text(resume, R.id.myresume_open_type));
		// After a choice has closed the popup, showing it again must bring its panel back on
		// screen.
		popup.show(resume.getSupportFragmentManager(), "PopupFragment");
		AppHost.pass(Duration.ofSeconds(1));
		assertTrue(popup.findPanelView(R.id.pop_resume_open).isShown());
	}

	// P10
	@Test
	public void refreshBumpsTheResumeDate() {
		// The server's update_time is read before and after the refresh tap, and the two values
		// must differ.
		String before = JSON.parseObject(send(null, "por", "800", "userId", "1")).getString("update_time");
		AppHost.click(resume().getWindow().getDecorView(), "刷新简历");
		assertEquals("简历刷新成功!", ShadowToast.getTextOfLatestToast());
		assertNotEquals(before, JSON.parseObject(send(null, "por", "800", "userId", "1")).getString("update_time"));
	}
}
