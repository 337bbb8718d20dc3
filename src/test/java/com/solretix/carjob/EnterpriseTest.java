/*
 * Robolectric tests of the company page, which is the JobDetailActivity opened in company mode,
 * run against the seeded server. Each test logs in by user id, opens the page through openCompany,
 * taps by visible text, and checks texts, background drawables, toasts, dialogs and started
 * intents. post writes data straight to the server through the same proxy as the app.
 * AppHost.answerAll puts a fixed answer in the server's place to test how replies that are
 * refused, empty or not JSON are handled.
 */
package com.solretix.carjob;

import static com.solretix.carjob.JobDetailTest.app;
import static com.solretix.carjob.JobDetailTest.dialogTexts;
import static com.solretix.carjob.JobDetailTest.login;
import static com.solretix.carjob.JobDetailTest.owner;
import static com.solretix.carjob.JobDetailTest.root;
import static com.solretix.carjob.JobDetailTest.shown;
import static com.solretix.carjob.JobDetailTest.shows;
import static com.solretix.carjob.JobDetailTest.start;
import static com.solretix.carjob.JobDetailTest.started;
import static com.solretix.carjob.JobDetailTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solretix.carjob.activity.AboutJobDetailActivity;
import com.solretix.carjob.activity.EvaluateActivity;
import com.solretix.carjob.activity.ImagePagerActivity;
import com.solretix.carjob.activity.JobDetailActivity;
import com.solretix.carjob.activity.LoginActivity;
import com.solretix.carjob.activity.VideoPlayerActivity;
import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.util.SpUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** E1 to E11: a company's page, following, rating, navigating, its tabs, comments and evaluations. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseTest {

	@Before
	public void setUp() {
		JobDetailTest.start();
	}

	@After
	public void tearDown() {
		JobDetailTest.closeAll();
	}

	/** Opens a company's page as the company row of a job does (D4). */
	static View openCompany(String companyId) {
		// Both the company-id preference and commentObjectId are set, as the job row does, before
		// the activity starts; the extra value 2 selects the company view over the job view.
		SpUtils.putValue(app(), "KEY_COMPANY_ID", companyId);
		CarApplication.commentObjectId = companyId;
		return root(start(JobDetailActivity.class, new Intent(app(), JobDetailActivity.class).putExtra("IS_TO_JOBDETAIL_OR_ENTERPRISE", "2")));
	}

	/**
	 * The frame that holds whichever tab is selected; asserting under it keeps the page header's
	 * texts out of the match.
	 */
	static View tab(View page) {
		return page.findViewById(R.id.fragment_enterprise_framelayout);
	}

	static int drawable(View view) {
		// The resource id the background was inflated from, so the follow state can be compared
		// with R.drawable values.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/** Sends one operation to the server as the app does, to set up data. */
	static void post(String... fields) throws Exception {
		// Fields come in name and value pairs: ("content", "a b") becomes content=a+b, joined by &
		// and UTF-8 URL-encoded on the value side only; an odd count runs past the array's end.
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < fields.length; i += 2) {
			body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
		}
		// The app's API address; the proxies set by AppHost route it to the local server.
		HttpURLConnection connection = (HttpURLConnection) new URL("https://api.service.example/app_v1.0/").openConnection();
		connection.setDoOutput(true);
		OutputStream out = connection.getOutputStream();
		out.write(body.toString().getBytes("UTF-8"));
		out.close();
		// Reading the response makes the request go out and waits for it to finish; its body is
		// ignored.
		connection.getInputStream().close();
	}

	// E1
	@Test
	public void companyPageShowsTheCompany() {
		login("1");
		View page = openCompany("1");
		assertTrue(shown(page).toString(), shows(page, "企业详情", "华驰汽车股份有限公司", "共3个职位", "北京市朝阳区东三环北路1号", "导航",
				"五险一金", "年终奖", "班车", "行业: 整车制造", "规模: 1000人以上", "性质: 上市公司", "为企业打分", "提交评分"));
		// The rating is a float, compared within 0.01.
		assertEquals(4.0f, ((RatingBar) page.findViewById(R.id.company_rating)).getRating(), 0.01f);
	}

	// E2
	@Test
	public void followAndUnfollowACompany() {
		login("1");
		View page = openCompany("1");
		View care = page.findViewById(R.id.jobDetailCare);
		assertEquals(R.drawable.enterprise_uncare, drawable(care));
		tap(page, "关注");
		// The first follow shows an info dialog, and its button must be tapped before the icon
		// changes.
		assertEquals(Arrays.asList("已关注", "您可以在“我”中点击“关注企业”查看所关注企业", "知道了"), dialogTexts());
		AppHost.click(AppHost.dialog(), "知道了");
		assertEquals(R.drawable.enterprise_cared, drawable(care));
		// Reopening the page loads the follow state again from the server, so this checks that the
		// change was stored, not only drawn.
		assertEquals(R.drawable.enterprise_cared, drawable(openCompany("1").findViewById(R.id.jobDetailCare)));

		tap(page, "关注");
		// Unfollowing shows a toast instead of a dialog.
		assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.enterprise_uncare, drawable(care));
		assertEquals(R.drawable.enterprise_uncare, drawable(openCompany("1").findViewById(R.id.jobDetailCare)));
	}

	@Test
	public void followAndScoreRefusedByTheServerChangeNothing() {
		login("1");
		// For user 1, company 2 starts as followed, which is why the refused tap below leaves the
		// followed icon.
		View page = openCompany("2");
		// Every later request now gets an error code with a message; the app must toast the
		// message and keep its earlier state.
		AppHost.answerAll("{\"code\":\"3\",\"message\":\"请先登录\"}");
		tap(page, "关注");
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.enterprise_cared, drawable(page.findViewById(R.id.jobDetailCare)));
		ShadowToast.reset();
		tap(page, "提交评分");
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		// A refused score leaves the sliders enabled and the submit button in place, unlike the
		// successful score in E3.
		assertTrue(page.findViewById(R.id.seekBarEnvironment).isEnabled());
		assertTrue(shows(page, "提交评分"));
	}

	@Test
	public void companyAndJobPagesOpenBeforeTheFirstLocationFix() {
		// Each page is opened with no last location known, as before any fix, and must still load
		// its data.
		CarApplication.getInstance().lastLocation = null;
		assertTrue(shows(openCompany("1"), "华驰汽车股份有限公司", "共3个职位"));
		CarApplication.getInstance().lastLocation = null;
		assertTrue(shows(JobDetailTest.openJob("1", "1"), "车身设计工程师"));
		CarApplication.getInstance().lastLocation = null;
		assertTrue(shows(root(start(AboutJobDetailActivity.class, new Intent(app(), AboutJobDetailActivity.class))), "车身设计工程师"));
	}

	@Test
	public void failedRepliesCloseTheLoadingDialog() {
		// An unknown company id gets an error reply whose message is toasted, and the loading
		// dialog must still be dismissed.
		openCompany("99");
		assertEquals("企业不存在", ShadowToast.getTextOfLatestToast());
		assertFalse("the loading dialog stays", ShadowDialog.getLatestDialog().isShowing());
		View page = openCompany("1");
		// A body that is not JSON: the parse failure shows the generic server-error toast.
		AppHost.answerAll("<html>");
		tap(page, "在招职位");
		assertEquals("服务器异常 ，请稍后重试", ShadowToast.getTextOfLatestToast());
		assertFalse("the loading dialog stays", ShadowDialog.getLatestDialog().isShowing());
		tap(page, "企业风采");
		assertFalse("the loading dialog stays", ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void aCompanyWithoutAScoreShowsNoStars() {
		// A reply with a name but no score fields: the rating bar shows 0 instead of failing.
		AppHost.answerAll("{\"code\":\"200\",\"name\":\"华驰汽车股份有限公司\"}");
		View page = openCompany("1");
		assertTrue(shows(page, "华驰汽车股份有限公司"));
		assertEquals(0f, ((RatingBar) page.findViewById(R.id.company_rating)).getRating(), 0f);
	}

	// E3
	@Test
	public void rateTheCompanyOnFourSliders() {
		login("1");
		View page = openCompany("2");
		SeekBar environment = (SeekBar) page.findViewById(R.id.seekBarEnvironment);
		// setProgress fires the slider listener, which shows the value and a caption for it.
		environment.setProgress(80);
		assertTrue(shows(page, "80", "外有万千风景，内有锦绣华亭"));
		tap(page, "提交评分");
		assertEquals("评分成功!", ShadowToast.getTextOfLatestToast());
		// After a successful score the sliders lock and the submit button gives way to a read-only
		// heading.
		assertFalse(environment.isEnabled());
		assertTrue(shows(page, "我在你心中的分量"));
		assertFalse(shows(page, "提交评分"));

		// Reopening shows the stored score read-only, including the 80 just sent, with the other
		// sliders still locked.
		View again = openCompany("2");
		assertTrue(shows(again, "我在你心中的分量", "80", "50"));
		assertEquals(80, ((SeekBar) again.findViewById(R.id.seekBarEnvironment)).getProgress());
		assertFalse(again.findViewById(R.id.seekBarWelfare).isEnabled());
	}

	// E4
	@Test
	public void navigateOffersToInstallAMapAppOrOpensTheOneThere() {
		View page = openCompany("1");
		tap(page, "导航");
		// With no map app installed, navigation offers an install dialog, and confirming it opens
		// a store page.
		assertTrue(dialogTexts().contains("您尚未安装百度地图app或app版本过低，点击确认安装？"));
		AppHost.click(AppHost.dialog(), "确定");
		assertEquals("market://details?id=com.baidu.BaiduMap", started(page));

		// A resolver entry for the geo intent makes the package manager report a map app, so the
		// second tap starts the geo URI with the company's coordinates directly.
		ResolveInfo mapApp = new ResolveInfo();
		mapApp.activityInfo = new ActivityInfo();
		mapApp.activityInfo.packageName = "org.maps.example";
		mapApp.activityInfo.name = "org.maps.example.Map";
		Intent geo = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:39.9289,116.4617"));
		shadowOf(app().getPackageManager()).addResolveInfoForIntent(geo, mapApp);
		tap(page, "导航");
		assertEquals("geo:39.9289,116.4617", started(page));
	}

	// E5
	@Test
	public void websiteOpensInTheBrowser() {
		View page = openCompany("1");
		tap(page, "网址: www.huachi.example");
		assertEquals("http://www.huachi.example", started(page));
		// Company 3 has no website, so a placeholder text shows.
		assertTrue(shows(openCompany("3"), "网址: 暂无"));
	}

	// E6
	@Test
	public void backgroundTabShowsTheIntroduction() {
		login("1");
		View page = openCompany("2");
		// The background tab is the one selected when the page opens.
		assertTrue(shown(tab(page)).toString(), shows(tab(page), "行业: 动力总成", "规模: 500-999人", "性质: 合资", "网址: http://www.hudong.example",
				"公司介绍", "发动机与电驱系统供应商。"));
		tap(page, "企业印象");
		// The impressions tab brings up the comment edit bar; switching back to the background tab
		// hides it.
		assertTrue(page.findViewById(R.id.job_detail_evaluate).isShown());
		tap(page, "企业背景");
		assertTrue(shows(tab(page), "发动机与电驱系统供应商。"));
		assertFalse(page.findViewById(R.id.job_detail_evaluate).isShown());
	}

	// E7
	@Test
	public void galleryTabOpensPhotosAndVideos() {
		View page = openCompany("1");
		tap(page, "企业风采");
		GridView grid = (GridView) page.findViewById(R.id.enterprise_level_gridview);
		assertEquals(Arrays.asList("办公环境", "企业宣传片"), shown(grid));

		// Tapping the first item starts the image pager at position 0.
		grid.getChildAt(0).findViewById(R.id.level_item_rel).performClick();
		Intent photos = shadowOf(owner(page)).getNextStartedActivity();
		assertEquals(0, photos.getIntExtra("IMAGE_POSITION", -1));
		ImagePagerActivity pager = start(ImagePagerActivity.class, photos);
		// The counter is made of separate texts, here reading 1 / 2.
		assertEquals(Arrays.asList("办公环境", "1", "/", "2"), shown(root(pager)));
		((ViewPager) pager.findViewById(R.id.my_pager)).setCurrentItem(1);
		AppHost.settle();
		assertEquals(Arrays.asList("企业宣传片", "2", "/", "2"), shown(root(pager)));
		// Paging to the video item shows its play button.
		assertTrue(pager.findViewById(R.id.item_level_play).isShown());

		grid.getChildAt(1).findViewById(R.id.item_level_play).performClick();
		// Before playing, the video shows a data-cost warning that must be confirmed.
		assertTrue(dialogTexts().contains("您正在使用非Wi-Fi网络，观看视频将会产生较大资费，确定要继续观看吗?"));
		AppHost.click(AppHost.dialog(), "继续观看");
		Intent video = shadowOf(owner(page)).getNextStartedActivity();
		assertTrue(video.getStringExtra(VideoPlayerActivity.extraVideoUrl).endsWith("/media/c1-intro.mp4"));
		VideoPlayerActivity player = start(VideoPlayerActivity.class, video);
		// The media info registered for the video URL gives a 5000 ms duration, which shows as
		// 00:00:05 once playback is prepared.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getStringExtra(VideoPlayerActivity.extraVideoUrl)), new ShadowMediaPlayer.MediaInfo(5000, 0));
		player.findViewById(R.id.ivPlay).performClick();
		AppHost.settle();
		assertEquals("00:00:05", ((TextView) player.findViewById(R.id.tvDuration)).getText().toString());
	}

	// E8
	@Test
	public void impressionsTabShowsCommentsAndPages() throws Exception {
		View page = openCompany("1");
		tap(page, "企业印象");
		assertTrue(shown(tab(page)).toString(), shows(tab(page), "王芳", "请问班车覆盖哪些线路？", "回复 138******01 :团队氛围好，加班不多。"));

		for (int i = 1; i <= 10; i++) {
			// Ten more evaluations of company 1 are posted straight to the server under user 3, as
			// the app's own evaluation request.
			post("por", "307", "user_id", "3", "type", "1", "obj_id", "1", "p_id", "", "overall_merit", "3", "content", "第" + i + "条", "anonymity", "2");
		}
		// Tapping the tab again reloads its first page.
		tap(page, "企业印象");
		ListView list = (ListView) page.findViewById(R.id.fragment_enterprise_impress_listview);
		// The adapter counts two rows beyond the comments, one of them the load-more footer at the
		// end, so 10 here is a full first page; after load more it is 12 and the toast says
		// everything is loaded.
		assertEquals(10, list.getAdapter().getCount() - 2);
		assertTrue(shows(tab(page), "李强"));
		// the list's last row: its load-more footer
		ViewGroup footer = (ViewGroup) ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
		assertEquals(View.VISIBLE, footer.getVisibility());
		assertEquals("加载更多", ((TextView) footer.getChildAt(1)).getText().toString());
		footer.performClick();
		AppHost.settle();
		assertEquals(12, list.getAdapter().getCount() - 2);
		assertEquals("已经全部加载完毕", ShadowToast.getTextOfLatestToast());
	}

	// E9
	@Test
	public void replyToACommentThroughTheEditBar() {
		login("1");
		View page = openCompany("1");
		tap(page, "企业印象");
		// Tapping a comment opens the edit bar, with a hint addressed to the comment's author.
		tap(page, "请问班车覆盖哪些线路？");
		EditText edit = (EditText) page.findViewById(R.id.job_detail_evaluate_edittext);
		assertTrue(edit.isShown());
		assertEquals("回复王芳: ", edit.getHint().toString());
		edit.setText("有三条线路");
		tap(page, "发送");
		// Sending hides and empties the bar, and the reply appears under the logged-in user's
		// name, quoting the original.
		assertFalse(edit.isShown());
		assertEquals("", edit.getText().toString());
		assertTrue(shown(tab(page)).toString(), shows(page, "张伟", "有三条线路", "回复 王芳 :请问班车覆盖哪些线路？", "写评论…"));
	}

	@Test
	public void repliesNeedALoginAndSomeText() {
		View page = openCompany("1");
		tap(page, "企业印象");
		tap(page, "团队氛围好，加班不多。");
		// Without a login, tapping a comment leads to the login screen instead of the edit bar.
		assertEquals(LoginActivity.class.getName(), started(page));

		login("2");
		tap(page, "团队氛围好，加班不多。");
		EditText edit = (EditText) page.findViewById(R.id.job_detail_evaluate_edittext);
		assertEquals("回复138******01: ", edit.getHint().toString());
		edit.setText("   ");
		tap(page, "发送");
		// Blank text is refused with a toast, and the bar stays open.
		assertEquals("不能发送空白内容", ShadowToast.getTextOfLatestToast());
		assertTrue(edit.isShown());
		edit.setText("好");
		// An empty answer makes the send fail, and the typed text is kept for another try.
		AppHost.answerAll("");
		tap(page, "发送");
		assertEquals("服务器异常 ，请稍后重试", ShadowToast.getTextOfLatestToast());
		assertEquals("好", edit.getText().toString());
	}

	// E10
	@Test
	public void writeAnEvaluation() {
		login("2");
		View page = openCompany("2");
		tap(page, "企业印象");
		tap(page, "写评论…");
		// The write button starts EvaluateActivity, which is then built from the captured intent.
		Intent next = shadowOf(owner(page)).getNextStartedActivity();
		EvaluateActivity evaluate = start(EvaluateActivity.class, next);
		View form = root(evaluate);
		tap(form, "满意");
		// The noname view marks the evaluation as anonymous, so it shows under the anonymous
		// label.
		form.findViewById(R.id.noname).performClick();
		((EditText) form.findViewById(R.id.evaluate_content_text)).setText("研发投入大");
		// The counter reads 5 of 200 for the five characters typed.
		assertTrue(shows(form, "5", "/200"));
		tap(form, "发送");
		// A successful send finishes the form, and the impressions tab then shows the new
		// evaluation.
		assertTrue(evaluate.isFinishing());
		assertTrue(shown(tab(page)).toString(), shows(tab(page), "匿名用户", "研发投入大", "技术氛围浓厚。"));
		// Reopening shows the company's score after the new evaluation.
		assertEquals(4.5f, ((RatingBar) openCompany("2").findViewById(R.id.company_rating)).getRating(), 0.01f);
	}

	@Test
	public void evaluationsNeedALoginAndAHeartAndStopAtTwoHundredCharacters() {
		View page = openCompany("2");
		tap(page, "企业印象");
		tap(page, "写评论…");
		// Without a login, writing an evaluation and following both lead to login, and the score
		// form is hidden.
		assertEquals(LoginActivity.class.getName(), started(page));
		assertFalse(shows(page, "提交评分"));
		tap(page, "关注");
		assertEquals(LoginActivity.class.getName(), started(page));

		login("2");
		// The form opened directly, with no extras.
		View form = root(start(EvaluateActivity.class, new Intent(app(), EvaluateActivity.class)));
		tap(form, "发送");
		// Sending without choosing a rating is refused.
		assertEquals("请选择你的评价", ShadowToast.getTextOfLatestToast());
		StringBuilder text = new StringBuilder();
		// Exactly 200 characters: reaching the limit already shows the warning toast.
		while (text.length() < 200) {
			text.append("好");
		}
		((EditText) form.findViewById(R.id.evaluate_content_text)).setText(text);
		assertEquals("最多只能输入200字", ShadowToast.getTextOfLatestToast());
	}

	// E11: the rows show their skill tags
	@Test
	public void jobListTabOpensAJobOnTheSecondScreen() {
		View page = openCompany("1");
		tap(page, "在招职位");
		assertTrue(shown(tab(page)).toString(), shows(tab(page), "车身设计工程师", "20-30万", "2024-06-09 |", "北京市", "CATIA", "白车身", "工艺工程师", "质量工程师"));
		ListView list = (ListView) page.findViewById(R.id.fragment_enterprise_joblist_listview);
		// Position 2 is the second job, since the list's first child is not a job row; its id goes
		// into the job_id preference.
		list.performItemClick(list.getChildAt(2), 2, 0);
		assertEquals(AboutJobDetailActivity.class.getName(), started(page));
		assertEquals("2", SpUtils.getValue(app(), "job_id", ""));
	}

	/** A touch that no view under the page takes, so the page's own touch handling gets it. */
	private static void touch(View scroll, int action, int y) {
		// An event at x 20 and the given y, in the scroll view's own coordinates, passed straight
		// to its onTouchEvent so no child sees it.
		scroll.onTouchEvent(MotionEvent.obtain(0, 0, action, 20, y, 0));
	}

	// the page at its bottom hands taps to the job row under the finger, and reaches its new bottom once the edit bar shrinks it
	@Test
	public void pageBottomPassesTapsToItsListAndFollowsItsSize() {
		login("1");
		View page = openCompany("1");
		ScrollView scroll = (ScrollView) page.findViewById(R.id.fragment_enterprise_myScrollView);
		tap(page, "在招职位");
		// An oversized scrollTo is clamped to the bottom of the page.
		scroll.scrollTo(0, 100000);
		ListView list = (ListView) page.findViewById(R.id.fragment_enterprise_joblist_listview);
		int[] at = new int[2];
		list.getLocationInWindow(at);
		// 5 px above the bottom of the first job's row in window coordinates, then made relative
		// to the scroll view by subtracting its top.
		int y = at[1] + list.getChildAt(1).getBottom() - 5; // the foot of the first job's row
		scroll.getLocationInWindow(at);
		touch(scroll, MotionEvent.ACTION_DOWN, y - at[1]);
		touch(scroll, MotionEvent.ACTION_UP, y - at[1]);
		// A second passes on the looper so that any delayed handling of the tap runs.
		AppHost.pass(Duration.ofSeconds(1));
		assertEquals(AboutJobDetailActivity.class.getName(), started(page));
		assertEquals("1", SpUtils.getValue(app(), "job_id", ""));

		tap(page, "企业印象");
		tap(page, "请问班车覆盖哪些线路？"); // the edit bar opens under the page
		scroll.scrollTo(0, 100000);
		// With the edit bar open, scrolling to the end must land exactly at the content height
		// minus the view height.
		assertEquals(scroll.getChildAt(0).getHeight() - scroll.getHeight(), scroll.getScrollY());
	}
}
