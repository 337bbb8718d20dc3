/*
 * Tests the Mine tab's list screens under Robolectric against the test server that AppHost starts:
 * blocked companies and the search that adds one, applications with their feedback and state
 * filter, today's deliveries, resume viewers, collected jobs and followed companies. Every test
 * starts the server and stores user "1" as logged in before it runs, and closes any Home that
 * MineTest.mine built after it. Screens are opened with open, rows are tapped with tapRow, and
 * assertOpensDetail checks the started detail intent together with the id the screen wrote to
 * SpUtils. After a change, listed and MineTest.send read the server's own state back, so a test
 * proves the change was sent and not only drawn.
 */
package com.solretix.carjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solretix.carjob.activity.EnterpriseShieldActivity;
import com.solretix.carjob.activity.EnterpriseShieldSearchActivity;
import com.solretix.carjob.activity.HomeActivity;
import com.solretix.carjob.activity.JobDetailActivity;
import com.solretix.carjob.activity.MyCollectionActivity;
import com.solretix.carjob.activity.MyDeliveryTodayActivity;
import com.solretix.carjob.activity.MyFavorCompanyActivity;
import com.solretix.carjob.activity.MyJobBiddingActivity;
import com.solretix.carjob.activity.MyResumeReviewActivity;
import com.solretix.carjob.util.SpUtils;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** P11 to P17: blocked companies, applications, today's deliveries, resume viewers, collected jobs, followed companies. */
@RunWith(RobolectricTestRunner.class)
public class MineListsTest {

	/**
	 * The server starts before the user id is written, so every screen opened in the test queries
	 * that server as user "1".
	 */
	@Before
	public void setUp() {
		AppHost.startServer();
		MineTest.login("1");
	}

	@After
	public void tearDown() {
		// closeHome does nothing when the test built no Home through MineTest.mine.
		MineTest.closeHome();
	}

	/**
	 * With a null intent, Robolectric's buildActivity gives the activity a default intent.
	 */
	static <T extends Activity> T open(Class<T> type) {
		return open(type, null);
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup takes the activity through create, start and resume. The settle that follows lets
		// the loads started there answer before the caller reads the screen.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		AppHost.settle();
		return activity;
	}

	/**
	 * The decor view covers the whole window, so text searches also reach list headers, footers
	 * and overlays.
	 */
	static View screen(Activity activity) {
		return activity.getWindow().getDecorView();
	}

	/** Taps the n-th row of a list (row 1 is the first item, after the pull header). */
	static void tapRow(Activity activity, int row) {
		// Only rows laid out on screen are children, so the tapped row must be visible. Row 1 is
		// child 1 because child 0 is the pull header, and the row number serves as both position
		// and id.
		ListView list = (ListView) activity.findViewById(R.id.listView);
		list.performItemClick(list.getChildAt(row), row, row);
		AppHost.settle();
	}

	static void assertOpensDetail(Activity activity, String kind, String key, String value) {
		// getNextStartedActivity takes the intent off the queue, so each started screen can be
		// checked only once. Kind "1" opens a job and "2" a company, and the id goes to SpUtils
		// under key rather than into the intent.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(JobDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(kind, intent.getStringExtra("IS_TO_JOBDETAIL_OR_ENTERPRISE"));
		assertEquals(value, SpUtils.getValue(activity, key, ""));
	}

	/** Taps the load-more row at the foot of a list. */
	static void loadMore(Activity activity) {
		((View) AppHost.find(screen(activity), "加载更多").getParent()).performClick();
		// The settle lets the page request answer before the caller reads toasts or texts.
		AppHost.settle();
	}

	/**
	 * Counts the entries of the array named field in a reply; a reply whose array holds one entry
	 * gives 1.
	 */
	static int listed(String reply, String field) {
		return JSON.parseObject(reply).getJSONArray(field).size();
	}

	// P11
	@Test
	public void blockedCompanyIsUnblocked() {
		EnterpriseShieldActivity shield = open(EnterpriseShieldActivity.class);
		assertTrue(AppHost.texts(shield).containsAll(Arrays.asList("被屏蔽的企业将无法搜索到你的简历", "鹏城智能驾驶研究院")));
		AppHost.answerAll(""); // an empty reply
		AppHost.click(screen(shield), "解除屏蔽");
		// A failed unblock must leave the row in place while the toast reports the error.
		assertEquals("服务器异常 ，请稍后重试", ShadowToast.getTextOfLatestToast());
		assertTrue(AppHost.texts(shield).contains("鹏城智能驾驶研究院"));
		// Starting the server again ends the empty replies, so the same tap now reaches a server
		// that removes the block.
		AppHost.startServer();
		AppHost.click(screen(shield), "解除屏蔽");
		List<String> texts = AppHost.texts(shield);
		assertTrue(texts.contains("暂无屏蔽的企业"));
		assertFalse(texts.contains("鹏城智能驾驶研究院"));
		// The explanatory header goes away with the last row, leaving only the empty tip.
		assertFalse(texts.contains("被屏蔽的企业将无法搜索到你的简历"));
		// The 803 reply's companyBlack array is read straight from the server, so an empty count
		// proves the removal was stored.
		assertEquals(0, listed(MineTest.send(null, "por", "803", "userId", "1"), "companyBlack"));
	}

	// P12
	@Test
	public void searchedCompanyIsBlockedAfterTheQuestion() {
		EnterpriseShieldActivity shield = open(EnterpriseShieldActivity.class);
		AppHost.click(screen(shield), "添加");
		// The intent that the Add tap started is passed in, so the search screen starts exactly as
		// that tap started it.
		EnterpriseShieldSearchActivity search = open(EnterpriseShieldSearchActivity.class, shadowOf(shield).getNextStartedActivity());
		((EditText) search.findViewById(R.id.enterprise_shield_search_edittext)).setText("华驰");
		AppHost.settle();
		ListView list = (ListView) search.findViewById(R.id.enterprise_shield_search_listview);
		// The adapter counts two rows besides the matches, which the test takes off, so a count of
		// 3 means exactly one company was found.
		assertEquals(1, list.getAdapter().getCount() - 2);
		// Child 1 is the first match, directly below the header row.
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertTrue(AppHost.texts(AppHost.dialog()).contains("确定要屏蔽“华驰汽车股份有限公司”吗？"));
		AppHost.click(AppHost.dialog(), "确定");
		assertEquals("屏蔽成功", ShadowToast.getTextOfLatestToast());
		// A newly opened shield list fetches its rows again, so the new name appearing there shows
		// that the block was stored.
		assertTrue(AppHost.texts(open(EnterpriseShieldActivity.class)).contains("华驰汽车股份有限公司"));
	}

	@Test
	public void failedLoadMoreOfTheSearchCanBeTriedAgain() {
		EnterpriseShieldSearchActivity search = open(EnterpriseShieldSearchActivity.class);
		((EditText) search.findViewById(R.id.enterprise_shield_search_edittext)).setText("华驰");
		AppHost.settle();
		// The server is started and then stopped at once, so the load-more request gets no answer;
		// the footer must not stay in its loading state.
		AppHost.startServer().stop();
		loadMore(search);
		assertFalse(AppHost.texts(search).contains("正在加载..."));
		AppHost.answerAll(""); // an empty reply
		// Each failure has to leave the footer tappable, because the same row is tapped again
		// after every failure.
		loadMore(search);
		assertEquals("服务器异常 ，请稍后重试", ShadowToast.getTextOfLatestToast());
		AppHost.startServer();
		loadMore(search);
		// Once the server answers again, the retry reaches the end of the results instead of
		// repeating the error.
		assertEquals("已经全部加载完毕", ShadowToast.getTextOfLatestToast());
	}

	// P13
	@Test
	public void applicationsShowTheirStateAndFeedbackAndFilter() {
		MyJobBiddingActivity bids = open(MyJobBiddingActivity.class);
		List<String> texts = AppHost.texts(bids);
		assertTrue(texts.containsAll(Arrays.asList("全部", "动力总成工程师", "面试邀约", "冲压工艺员", "暂不合适")));
		// A row's feedback stays hidden until that row is expanded.
		assertFalse(texts.contains("邀请您6月20日10:00面试"));
		// Opening the applications list stores a READ_COMPANY_TIME above zero.
		assertTrue(SpUtils.<Long>getValue(bids, "READ_COMPANY_TIME", 0L) > 0);

		((ListView) bids.findViewById(R.id.listView)).getChildAt(1).performClick();
		// A second passes before the expanded row's texts are read.
		AppHost.pass(Duration.ofSeconds(1));
		assertTrue(AppHost.texts(bids).containsAll(Arrays.asList("简历已被查看", "邀请您6月20日10:00面试")));
		AppHost.click(screen(bids), "查看职位详情");
		// The job link inside the expanded row opens job 4 as a job detail (kind "1").
		assertOpensDetail(bids, "1", "job_id", "4");

		AppHost.click(screen(bids), "全部");
		// Tapping the title "全部" opens the filter as a PopupWindow, which is found through the
		// application's shadow as the most recent one.
		PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		AppHost.click(filter.getContentView(), "暂不合适");
		texts = AppHost.texts(bids);
		assertTrue(texts.contains("冲压工艺员"));
		assertFalse(texts.contains("动力总成工程师"));
		// The chosen state also becomes the screen's title.
		assertEquals("暂不合适", MineTest.text(bids, R.id.title_middle_tv));
	}

	@Test
	public void listsWithNothingShowTheirTip() {
		// User "3" has no applications, viewers, collections or followed companies.
		MineTest.login("3");
		HomeActivity home = MineTest.mine();
		MineTest.home.pause().stop(); // the list lies over Home, as on a phone
		MyJobBiddingActivity bids = open(MyJobBiddingActivity.class);
		AppHost.click(screen(bids), "去投递简历"); // back to the jobs tab
		// The tip's button has to finish the list and also switch Home to the jobs tab, which is
		// why Home is built first through MineTest.mine.
		assertTrue(bids.isFinishing());
		assertTrue(((RadioButton) home.findViewById(R.id.viewOpportunity)).isChecked());
		// Each empty list shows its own tip text.
		assertTrue(AppHost.texts(open(MyResumeReviewActivity.class)).contains("去投递简历"));
		assertTrue(AppHost.texts(open(MyCollectionActivity.class)).contains("马上去收藏"));
		assertTrue(AppHost.texts(open(MyFavorCompanyActivity.class)).contains("马上去关注"));
	}

	// P14
	@Test
	public void todaysApplicationIsListedAndOpensTheJob() {
		// Before any delivery is made, today's list shows the empty tip.
		assertTrue(AppHost.texts(open(MyDeliveryTodayActivity.class)).contains("去投递简历"));
		// Job 1 is applied for through the server before the list is reopened, so the list must
		// now show that delivery.
		MineTest.send(null, "por", "309", "userId", "1", "job_id", "1");
		MyDeliveryTodayActivity today = open(MyDeliveryTodayActivity.class);
		assertTrue(AppHost.texts(today).containsAll(Arrays.asList("车身设计工程师", "已投递", "华驰汽车股份有限公司")));
		tapRow(today, 1);
		assertOpensDetail(today, "1", "job_id", "1");

		AppHost.answerAll(""); // an empty reply
		open(MyDeliveryTodayActivity.class);
		// A list that opens on an empty reply shows the server error toast.
		assertEquals("服务器异常 ，请稍后重试", ShadowToast.getTextOfLatestToast());
	}

	// P13, P14: a row reused for another application takes that one's tap and badge
	@Test
	public void reusedRowsShowTheirOwnApplication() throws Exception {
		JSONObject seed = AppHost.seed();
		seed.getJSONArray("applications").getJSONObject(1).put("create_time", String.valueOf(System.currentTimeMillis() / 1000)); // rejected today
		AppHost.startServer(seed);
		MineTest.send(null, "por", "309", "userId", "1", "job_id", "1"); // no feedback yet, listed first
		ListView bids = (ListView) open(MyJobBiddingActivity.class).findViewById(R.id.listView);
		// The view built for position 2 is handed back as the convert view for position 1, as a
		// scrolling list would recycle it, so the adapter must rebind every part of it.
		View row = bids.getAdapter().getView(1, bids.getAdapter().getView(2, null, bids), bids);
		assertEquals("车身设计工程师", ((TextView) row.findViewById(R.id.tvCareerName)).getText().toString());
		// performClick returns false only when no click listener is set, so the reused row must
		// drop the listener that belonged to the row with feedback.
		assertFalse("the row keeps another application's toggle", row.performClick());
		assertFalse("the row keeps another application's job link", row.findViewById(R.id.tvGotoDetail).performClick());

		ListView today = (ListView) open(MyDeliveryTodayActivity.class).findViewById(R.id.listView);
		row = today.getAdapter().getView(1, today.getAdapter().getView(2, null, today), today);
		// The state label and its orange background must follow the delivered application, not the
		// rejected one that first used the view.
		assertEquals("已投递", ((TextView) row.findViewById(R.id.tvMatchState)).getText().toString());
		assertEquals(R.drawable.rectangle_orange, shadowOf(row.findViewById(R.id.tvMatchState).getBackground()).getCreatedFromResId());
	}

	// P15
	@Test
	public void resumeViewersAreListedAndOpenTheCompany() {
		MyResumeReviewActivity viewers = open(MyResumeReviewActivity.class);
		List<String> texts = AppHost.texts(viewers);
		// The order of the screen's texts fixes which viewer is listed first.
		assertEquals("沪东动力科技有限公司", texts.get(1));
		assertTrue(texts.containsAll(Arrays.asList("华驰汽车股份有限公司", "正运作职位3个，与我相关职位1个")));
		// Each viewer shows the time of the view as a date after a label.
		assertTrue(texts.get(3).startsWith("浏览时间：2024-06-"));
		tapRow(viewers, 2);
		// Viewer rows open a company (kind "2"), storing that company's id under KEY_COMPANY_ID.
		assertOpensDetail(viewers, "2", "KEY_COMPANY_ID", "1");
	}

	// P16
	@Test
	public void collectedJobOpensAndIsUncollected() {
		MyCollectionActivity collected = open(MyCollectionActivity.class);
		assertTrue(AppHost.texts(collected).containsAll(Arrays.asList("工艺工程师", "华驰汽车股份有限公司")));
		tapRow(collected, 1);
		assertOpensDetail(collected, "1", "job_id", "2");
		AppHost.click(screen(collected), "取消收藏");
		// Uncollecting removes the row at once and sets RESULT_OK, which Home takes as its cue to
		// reload its counts.
		assertFalse(AppHost.texts(collected).contains("工艺工程师"));
		assertEquals(Activity.RESULT_OK, shadowOf(collected).getResultCode());
		// The 810 reply's list comes back empty, so the removal reached the server.
		assertEquals(0, listed(MineTest.send(null, "por", "810", "userId", "1"), "list"));
	}

	// P17
	@Test
	public void followedCompanyOpensAndIsUnfollowed() {
		MyFavorCompanyActivity followed = open(MyFavorCompanyActivity.class);
		assertTrue(AppHost.texts(followed).containsAll(Arrays.asList("沪东动力科技有限公司", "动力总成")));
		tapRow(followed, 1);
		assertOpensDetail(followed, "2", "KEY_COMPANY_ID", "2");
		// llCancelFavor is found by id, which gives the first such view in the window, here on the
		// only row.
		followed.findViewById(R.id.llCancelFavor).performClick();
		AppHost.settle();
		assertFalse(AppHost.texts(followed).contains("沪东动力科技有限公司"));
		assertEquals(Activity.RESULT_OK, shadowOf(followed).getResultCode());
		// The 812 reply's list is read back from the server, so the unfollow is checked where it
		// is stored.
		assertEquals(0, listed(MineTest.send(null, "por", "812", "userId", "1"), "list"));
	}
}
