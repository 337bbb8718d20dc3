/*
 * Robolectric tests open the job detail screen and the second job screen against the AppHost
 * server and check what they show, their dialogs and toasts, and the screens they start. The
 * session is set in SharedPreferences through login, and openJob also stores the job and company
 * ids there and in a static field before starting the screen. The screen reads those stored ids,
 * not intent extras. Every screen started through start(Class, Intent) is recorded in OPENED so
 * that tearDown can destroy it, and owner maps a decor view back to its activity for the
 * started-intent checks. Opening a job again in a fresh screen shows that an action reached the
 * server, not just the current view.
 */
package com.solretix.carjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solretix.carjob.activity.AboutJobDetailActivity;
import com.solretix.carjob.activity.JobDetailActivity;
import com.solretix.carjob.activity.LoginActivity;
import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.util.SpUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

/** D1 to D6: a job's page, collecting, applying, its company, sharing, and the second job screen. */
@RunWith(RobolectricTestRunner.class)
public class JobDetailTest {

	/** screens opened by a test, closed after it (the detail screens keep static handlers and fragments) */
	static final List<ActivityController<?>> OPENED = new ArrayList<ActivityController<?>>();

	@Before
	public void setUp() {
		start();
	}

	/** The server, the place, and a finger driving the app, for the job and company screens. */
	static void start() {
		// Static so that the setup can also be called from outside this class's @Before; it must
		// run before any screen is opened.
		AppHost.startServer();
		AppHost.locate(39.92, 116.46);
		AppHost.settle();
		// a finger drives the app: lists then keep their own selection on layout
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
	}

	@After
	public void tearDown() {
		closeAll();
	}

	static void closeAll() {
		// Screens are destroyed newest first, and the list is cleared because it is static and
		// would otherwise carry screens into the next test.
		for (int i = OPENED.size() - 1; i >= 0; i--) {
			OPENED.get(i).pause().stop().destroy();
		}
		OPENED.clear();
		AppHost.settle();
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static void login(String userId) {
		SpUtils.putValue(app(), "user_id", userId);
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		// setup() brings the activity to resumed and visible before it is recorded for teardown.
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		OPENED.add(controller);
		AppHost.settle();
		return controller.get();
	}

	/** Opens a job as a row of the job list does (O6). */
	static View openJob(String jobId, String companyId) {
		// The job screen takes its ids from these stored values; the extra "1" selects the job
		// view, while a company row's intent carries "2" for the company view.
		SpUtils.putValue(app(), "job_id", jobId);
		SpUtils.putValue(app(), "KEY_COMPANY_ID", companyId);
		CarApplication.commentObjectId = companyId;
		return root(start(JobDetailActivity.class, new Intent(app(), JobDetailActivity.class).putExtra("IS_TO_JOBDETAIL_OR_ENTERPRISE", "1")));
	}

	static View root(Activity activity) {
		return activity.getWindow().getDecorView();
	}

	static Activity owner(View root) {
		// A decor view is matched by identity, so only screens started through start(Class,
		// Intent) can be found, and any other view throws.
		for (ActivityController<?> controller : OPENED) {
			if (root(controller.get()) == root) {
				return controller.get();
			}
		}
		throw new AssertionError("not an opened screen");
	}

	static String started(View root) {
		Intent next = shadowOf(owner(root)).getNextStartedActivity();
		// This consumes the next started intent and returns its class name when explicit, its data
		// string when implicit, or null when nothing was started.
		return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString();
	}

	/** The texts of the shown text views, on the screen or scrolled off it. */
	static List<String> shown(View view) {
		List<String> out = new ArrayList<String>();
		// isShown also checks ancestors, so a hidden or gone parent drops its whole subtree,
		// including its text views.
		if (!view.isShown()) {
			return out;
		}
		// Blank texts are skipped and texts are trimmed, so padding in layouts does not break the
		// matches.
		if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
			out.add(((TextView) view).getText().toString().trim());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.addAll(shown(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out;
	}

	static boolean shows(View view, String... texts) {
		// containsAll ignores order and counts, so a text shown twice or elsewhere on the page
		// still matches.
		return shown(view).containsAll(Arrays.asList(texts));
	}

	/** Taps a shown text as a finger does: the nearest clickable view holding it gets the click. */
	static void tap(View root, String text) {
		View view = AppHost.find(root, text);
		if (view == null) {
			throw new AssertionError("no view shows " + text + " in " + shown(root));
		}
		// The walk goes up through parents because a text view inside a clickable row is usually
		// not clickable itself.
		while (!view.isClickable()) {
			view = (View) view.getParent();
		}
		view.performClick();
		AppHost.settle();
	}


	static List<String> dialogTexts() {
		return AppHost.texts(AppHost.dialog());
	}

	// D1
	@Test
	public void jobPageShowsTheJob() {
		login("1");
		View page = openJob("1", "1");
		// The shown list is the assert message, so a failure prints everything the page displays.
		assertTrue(shown(page).toString(), shows(page, "车身设计工程师", "20-30", "北京市", "全职", "2024-06-09", "华驰汽车股份有限公司",
				"五险一金", "年终奖", "本科", "3年经验", "负责白车身结构设计与校核。", "收藏", "投递简历"));
	}

	@Test
	public void goneJobsAndApplicationStatesShowAsTheServerHoldsThem() {
		login("1");
		View gone = openJob("99", "1");
		assertTrue(shows(gone, "暂无职位信息"));
		assertFalse(gone.findViewById(R.id.fragment_jobdetail_scrollview).isShown());
		// The message is the failure text, printed when the loading dialog has not been closed for
		// the missing job.
		assertFalse("the loading dialog stays", ShadowDialog.getLatestDialog().isShowing());

		// Each job id here maps to a different application state held by the server, and the apply
		// area is not clickable once an application exists.
		View invited = openJob("4", "2");
		assertTrue(shows(invited, "面试邀约", "收藏"));
		assertFalse(invited.findViewById(R.id.jobdetail_employ_ll).isClickable());
		assertTrue(shows(openJob("12", "1"), "暂不合适"));
		assertTrue(shows(openJob("2", "1"), "已收藏", "投递简历"));
	}

	// D2
	@Test
	public void collectAndUncollectAJob() {
		login("1");
		View page = openJob("1", "1");
		tap(page, "收藏");
		assertEquals(Arrays.asList("职位收藏成功", "您可以在“我”中点击“收藏职位”来查看收藏的所有职位信息哦", "知道了"), dialogTexts());
		AppHost.click(AppHost.dialog(), "知道了");
		// This flag is written once the first-collect hint is acknowledged; at the end, collecting
		// again shows no new dialog, so the latest dialog is still the dismissed one.
		assertEquals("1", SpUtils.getValue(app(), "IS_FIRST_IN_COLLECTION", ""));
		assertTrue(shows(page, "已收藏"));
		// A fresh screen confirms that the collect reached the server, not just the open view.
		assertTrue(shows(openJob("1", "1"), "已收藏"));

		tap(page, "已收藏");
		assertTrue(shows(page, "收藏"));
		assertTrue(shows(openJob("1", "1"), "收藏"));
		tap(page, "收藏");
		assertTrue(shows(page, "已收藏"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	// D3
	@Test
	public void applySendsTheResumeAndShowsTheMatch() {
		login("1");
		View page = openJob("1", "1");
		tap(page, "投递简历");
		assertEquals(Arrays.asList("简历已投递成功,您的匹配度可达", "100%", "知道了"), dialogTexts());
		assertTrue(shows(page, "已投递"));
		assertFalse(page.findViewById(R.id.jobdetail_employ_ll).isClickable());
		assertTrue(shows(openJob("1", "1"), "已投递"));
	}

	@Test
	public void applyNeedsALoginAResumeOfSixtyPercentAndWarnsOfALowMatch() {
		login("1");
		View page = openJob("7", "3");
		// Logging out after the page has loaded lets it render while both actions now start the
		// login screen.
		login("");
		tap(page, "投递简历");
		assertEquals(LoginActivity.class.getName(), started(page));
		tap(page, "收藏");
		assertEquals(LoginActivity.class.getName(), started(page));

		// User 3 has no resume, user 2 has an incomplete one, and user 1 applies with a low match
		// of 25%, which still sets the applied state.
		login("3");
		tap(page, "投递简历");
		assertEquals("小主，简历都木有如何投递啊？", dialogTexts().get(0));
		login("2");
		tap(page, "投递简历");
		assertEquals("只有完整度超过60%的简历才可以进行投递哦!", dialogTexts().get(0));
		login("1");
		tap(page, "投递简历");
		assertEquals(Arrays.asList("您的应聘条件与企业要求匹配度较低,多看看其他机会吧!", "25%", "知道了"), dialogTexts());
		assertTrue(shows(page, "已投递"));
	}

	// D4
	@Test
	public void companyRowOpensTheCompanyPage() {
		View page = openJob("4", "2");
		tap(page, "沪东动力科技有限公司");
		Intent next = shadowOf(owner(page)).getNextStartedActivity();
		// The company row reuses JobDetailActivity with "2"; the intent is then started here to
		// check the company view.
		assertEquals("2", next.getStringExtra("IS_TO_JOBDETAIL_OR_ENTERPRISE"));
		assertTrue(shows(root(start(JobDetailActivity.class, next)), "企业详情", "沪东动力科技有限公司", "共3个职位"));
	}

	// D5
	@Test
	public void shareHandsTheJobAndTheCompanyToTheShareSheet() {
		View page = openJob("1", "1");
		page.findViewById(R.id.job_detail_share).performClick();
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		Intent share = shared(owner(page));
		assertEquals("车身设计工程师", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://www.jobsite.example/job/1.html"));
		ShadowToast.reset();
		View company = EnterpriseTest.openCompany("1");
		company.findViewById(R.id.job_detail_share).performClick();
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		share = shared(owner(company));
		assertEquals("华驰汽车股份有限公司", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://www.jobsite.example/company/1.html"));
	}

	/** What the screen's share sheet was started on. */
	static Intent shared(Activity screen) {
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The share intent travels inside the chooser as its EXTRA_INTENT.
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	// D6
	@Test
	public void secondJobScreenCollectsUncollectsAppliesAndShares() {
		login("1");
		SpUtils.putValue(app(), "job_id", "3");
		// This screen reads the job id from preferences too; the extras select the job view of the
		// second screen.
		Intent intent = new Intent(app(), AboutJobDetailActivity.class).putExtra("IS_TO_JOBDETAIL_OR_ENTERPRISE", "1").putExtra("IS_TO_ENTERPRISE", "0");
		View page = root(start(AboutJobDetailActivity.class, intent));
		assertTrue(shows(page, "质量工程师", "10-15", "来料与过程质量控制。", "收藏", "投递简历"));

		tap(page, "收藏");
		assertEquals("职位收藏成功", dialogTexts().get(0));
		AppHost.click(AppHost.dialog(), "知道了");
		assertTrue(shows(page, "已收藏"));
		tap(page, "已收藏");
		assertTrue(shows(page, "收藏"));
		tap(page, "投递简历");
		assertEquals(Arrays.asList("简历已投递成功,您的匹配度可达", "50%", "知道了"), dialogTexts());
		assertTrue(shows(page, "已投递"));
		page.findViewById(R.id.job_detail_share).performClick();
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		assertEquals("质量工程师", shared(owner(page)).getStringExtra(Intent.EXTRA_SUBJECT));
		// A fresh screen shows collect cleared and the application kept, both as held by the
		// server.
		assertTrue(shows(start(AboutJobDetailActivity.class, intent).getWindow().getDecorView(), "收藏", "已投递"));
	}

	// D6: a gone job, an empty reply and another code each close the loading dialog
	@Test
	public void secondJobScreenClosesItsDialogOnAGoneJobAndBadReplies() {
		SpUtils.putValue(app(), "job_id", "99");
		Intent intent = new Intent(app(), AboutJobDetailActivity.class);
		assertTrue(shows(root(start(AboutJobDetailActivity.class, intent)), "暂无职位信息"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Every reply becomes empty, so the screen shows the generic server error toast; the next
		// answer's non-success code shows its message instead.
		AppHost.answerAll("");
		start(AboutJobDetailActivity.class, intent);
		assertEquals("服务器异常 ，请稍后重试", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		AppHost.answerAll("{\"code\":\"500\",\"message\":\"维护中\"}");
		start(AboutJobDetailActivity.class, intent);
		assertEquals("维护中", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
