/*
 * Robolectric tests of the message screen's two tabs: system notices and employers' feedback,
 * served by the host server for the user id stored in SpUtils. The helpers open the screen with an
 * intent, switch to the company tab by finishing the pager's slide by hand, and click list rows
 * found by their text. Opening a tab stores its read time, and tapping a row starts an event, job
 * or web screen, or nothing, depending on the message.
 */
package com.solretix.carjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solretix.carjob.activity.ActDetailActivity;
import com.solretix.carjob.activity.AdWebViewActivity;
import com.solretix.carjob.activity.JobDetailActivity;
import com.solretix.carjob.activity.MsgActivity;
import com.solretix.carjob.util.SpUtils;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** M2 and M3: the system and company message lists and opening a message. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MessagesTest {

	@Before
	public void setUp() {
		// The user id must be stored before the screen opens, as its lists load for that user; a
		// test can overwrite it first, as the empty-tab test does.
		AppHost.startServer();
		SpUtils.putValue(RuntimeEnvironment.getApplication(), "user_id", "1");
	}

	private static View screen(MsgActivity msg) {
		return msg.getWindow().getDecorView();
	}

	private static MsgActivity open(Intent intent) {
		// setup runs the screen through create, start and resume before the first lists are
		// loaded.
		MsgActivity msg = Robolectric.buildActivity(MsgActivity.class, intent).setup().get();
		AppHost.settle();
		return msg;
	}

	private static long readTime(String key) {
		// Defaults to 0, so a value above 0 shows the screen stored a read time.
		return SpUtils.<Long>getValue(RuntimeEnvironment.getApplication(), key, 0L);
	}


	/** taps the list row that shows the text */
	private static void tapRow(MsgActivity msg, String text) {
		// Climbs from the text's view to the row, the direct child of the ListView, and clicks
		// that row; the text must sit inside a ListView row.
		View row = AppHost.find(screen(msg), text);
		while (!(row.getParent() instanceof ListView)) {
			row = (View) row.getParent();
		}
		row.performClick();
	}

	/** taps the company tab and lets the pager's slide end (Robolectric draws no frame, which would end it) */
	private static void companyTab(MsgActivity msg) {
		AppHost.click(screen(msg), "企业消息");
		AppHost.pass(Duration.ofSeconds(1));
		msg.findViewById(R.id.viewPager).computeScroll();
	}

	/** the "加载更多" row at the foot of the list */
	private static View loadMore(ListView list) {
		// The adapter's last item is the footer; a fresh view is built for it, and its first child
		// is the row whose visibility shows whether more can load.
		return ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
	}

	private static String started(MsgActivity msg) {
		// Consumes the next started intent, so each call sees only what was started since the last
		// one.
		Intent next = shadowOf(msg).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	// M2: the system tab lists the notices, the company tab the employers' feedback; each visit stores its read time
	@Test
	public void systemThenCompanyMessagesAreListed() {
		MsgActivity msg = open(new Intent());
		List<String> system = AppHost.texts(msg);
		assertTrue(system.containsAll(List.of("欢迎使用", "招聘会报名开启", "简历被查看")));
		assertTrue(readTime("READ_SYSTEM_TIME") > 0);

		companyTab(msg);
		List<String> company = AppHost.texts(msg);
		assertTrue(company.toString(), company.containsAll(List.of("面试邀约", "邀请您6月20日10:00面试", "暂不合适", "很遗憾，职位已招满")));
		assertFalse(company.contains("欢迎使用"));
		assertTrue(readTime("READ_COMPANY_TIME") > 0);
	}

	// M2: a push notice of company feedback opens the company tab
	@Test
	public void pushExtraOpensTheCompanyTab() {
		MsgActivity msg = open(new Intent().putExtra("cn.jpush.android.EXTRA", "{\"content_type\":2}"));
		assertTrue(((RadioButton) msg.findViewById(R.id.rbMsgCompany)).isChecked());
		assertTrue(AppHost.texts(msg).contains("面试邀约"));
	}

	// M3: a notice with a picture opens its event, a text notice opens nothing, a feedback opens its job
	@Test
	public void openingAMessage() {
		MsgActivity msg = open(new Intent());
		tapRow(msg, "欢迎使用");
		assertNull(started(msg));
		tapRow(msg, "招聘会报名开启");
		Intent event = shadowOf(msg).getNextStartedActivity();
		assertEquals(ActDetailActivity.class.getName(), event.getComponent().getClassName());
		assertEquals("1", event.getStringExtra("ACTIVITY_ID"));
		ListView list = (ListView) ((ViewGroup) ((ViewGroup) msg.findViewById(R.id.viewPager)).getChildAt(0)).getChildAt(0);
		// Position 2's row view is passed in as the recycled view for position 3, to check the
		// reused row takes position 3's title and click.
		View row = list.getAdapter().getView(3, list.getAdapter().getView(2, null, list), list); // the event notice's row, reused
		assertEquals("欢迎使用", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
		row.performClick();
		// The reused row opens nothing, so the event click of its earlier position did not stay on
		// it.
		assertNull(started(msg));

		companyTab(msg);
		tapRow(msg, "邀请您6月20日10:00面试");
		assertEquals(JobDetailActivity.class.getName(), started(msg));
		// Opening a feedback stores its job id in SpUtils as well as starting the job screen.
		assertEquals("4", SpUtils.getValue(msg, "job_id", ""));
	}

	// the 20-row pages: a full page offers more, the next page is appended, a short one ends the list; a web notice opens its page
	@Test
	public void pagesOfTwentyAndWebNotices() throws Exception {
		JSONObject seed = AppHost.seed();
		JSONArray messages = seed.getJSONArray("messages");
		for (int i = 1; i <= 20; i++) {
			// Twenty more web notices, ids 101 to 120, each with its own URL, added to the three
			// notices the seed already has for this tab.
			messages.add(JSON.parseObject("{\"id\":\"" + (100 + i) + "\",\"user_id\":\"\",\"title\":\"通知" + i + "\",\"content\":\"\",\"create_time\":\""
					+ (1718000000 + i) + "\",\"status\":\"2\",\"img\":\"n.jpg\",\"type\":\"2\",\"message_id\":\"\",\"url\":\"http://www.jobsite.example/n" + i + ".html\"}"));
		}
		AppHost.startServer(seed);
		MsgActivity msg = open(new Intent());
		ListView list = (ListView) ((ViewGroup) ((ViewGroup) msg.findViewById(R.id.viewPager)).getChildAt(0)).getChildAt(0);
		// The adapter counts two rows beyond the messages; 20 is a full page, so the footer offers
		// more.
		assertEquals(20, list.getAdapter().getCount() - 2);
		assertEquals(View.VISIBLE, loadMore(list).getVisibility());
		msg.onLoadMore(); // the list's own call when it is scrolled to its end
		AppHost.settle();
		// The second page adds the 3 remaining notices, 23 in all; a page under 20 hides the
		// footer.
		assertEquals(23, list.getAdapter().getCount() - 2);
		assertEquals(View.GONE, loadMore(list).getVisibility());

		tapRow(msg, "通知20");
		Intent web = shadowOf(msg).getNextStartedActivity();
		assertEquals(AdWebViewActivity.class.getName(), web.getComponent().getClassName());
		// A notice with a URL opens the web screen with that URL.
		assertEquals("http://www.jobsite.example/n20.html", web.getStringExtra("HTML_URL"));
	}

	// no feedback yet: the company tab says so and offers to go and apply, which closes the screen
	@Test
	public void emptyCompanyTabLeadsToTheJobs() {
		// User 3 has no company feedback, so that tab shows its empty state.
		SpUtils.putValue(RuntimeEnvironment.getApplication(), "user_id", "3");
		MsgActivity msg = open(new Intent());
		companyTab(msg);
		assertTrue(AppHost.texts(msg).containsAll(List.of("暂无任何企业反馈", "投递简历后，企业的反馈会显示在这里")));
		AppHost.click(screen(msg), "去投递简历");
		assertTrue(msg.isFinishing());
	}
}
