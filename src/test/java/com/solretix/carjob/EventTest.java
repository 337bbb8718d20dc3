/*
 * Robolectric tests of events: Home's event tab, the detail screen with likes, sign-up and share,
 * the comment screen and the web event page. Each test starts a fresh seeded server and sets the
 * device's location, and logging in only writes a user_id preference. Screens are built with
 * Robolectric controllers, and every action is followed by AppHost.settle so that server replies
 * reach the views before they are asserted. Started screens are checked through the shadow's
 * next-started intent, which each check consumes.
 */
package com.solretix.carjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solretix.carjob.activity.ActDetailActivity;
import com.solretix.carjob.activity.AdWebViewActivity;
import com.solretix.carjob.activity.CommentActivity;
import com.solretix.carjob.activity.HomeActivity;
import com.solretix.carjob.activity.LoginActivity;
import com.solretix.carjob.fragment.AcFragment;
import com.solretix.carjob.util.SpUtils;

import com.alibaba.fastjson.JSONObject;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.CarServer;

/** A1 to A7: the event list, detail, sign-up, likes, comments, share and web pages. */
@RunWith(RobolectricTestRunner.class)
public class EventTest {

	@Before
	public void setUp() {
		AppHost.startServer();
		AppHost.locate(31.2304, 121.4737);
	}

	private static void login(String id) {
		// A user id in preferences is all a login is here; a test that skips it acts signed out.
		SpUtils.putValue(RuntimeEnvironment.getApplication(), "user_id", id);
	}

	private static ActivityController<ActDetailActivity> detail(String id) {
		Intent intent = new Intent().putExtra("ACTIVITY_ID", id);
		// setup takes the activity through create, start and resume, and settle then lets the
		// detail request and its reply finish.
		ActivityController<ActDetailActivity> c = Robolectric.buildActivity(ActDetailActivity.class, intent).setup();
		AppHost.settle();
		return c;
	}

	private static void tap(Activity a, int id) {
		a.findViewById(id).performClick();
		AppHost.settle();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static Intent next(Activity a, Class<?> expected) {
		Intent intent = shadowOf(a).getNextStartedActivity();
		// getNextStartedActivity consumes the intent, so each call checks the next screen started
		// after the last one checked.
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Home's event tab, loaded. */
	private static HomeActivity events() {
		// a Home that an earlier test left open keeps the tab's singleton: end it as that Home's destruction would
		if (AcFragment.getInstance().getActivity() != null) {
			AcFragment.getInstance().onDestroy();
		}
		// A fresh Home is built and settled, and then its event radio button switches to the event
		// tab, which loads in turn.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		AppHost.settle();
		((RadioButton) home.findViewById(R.id.viewEvent)).setChecked(true);
		AppHost.settle();
		return home;
	}

	/** Taps the shown text as a finger would: the nearest clickable view around it takes the tap. */
	private static void touch(Activity a, String text) {
		View v = AppHost.find(a.getWindow().getDecorView(), text);
		if (v == null) {
			throw new AssertionError("no view shows " + text + " in " + AppHost.texts(a));
		}
		// Climbing to the first clickable ancestor sends the tap to the row or button around the
		// text, as a finger would.
		while (!v.isClickable()) {
			v = (View) v.getParent();
		}
		v.performClick();
		AppHost.settle();
	}


	/** Scrolls a list to its last row (the footer after it is not selectable). */
	private static void scrollDown(Activity a, int listId) {
		ListView list = (ListView) a.findViewById(listId);
		// The adapter count includes the footer as its last entry, so count - 2 is the last event
		// row; the 100 ms pass lets the list lay out.
		list.setSelection(list.getAdapter().getCount() - 2);
		AppHost.pass(Duration.ofMillis(100));
	}

	private static void fill(ActDetailActivity a, String... values) {
		int[] ids = { R.id.act_detail_name_edit, R.id.act_detail_phone_edit, R.id.act_detail_email_edit, R.id.act_detail_wechat_edit,
				R.id.act_detail_company_edit, R.id.act_detail_position_edit };
		for (int i = 0; i < ids.length; i++) {
			((EditText) a.findViewById(ids[i])).setText(i < values.length ? values[i] : "");
		}
	}

	@Test
	public void eventListShowsNewestFirstAndPagesToTheEnd() {
		// A1
		HomeActivity home = events();
		// The first row is the newest event.
		assertEquals("简历优化指南", text(home, R.id.act_title));
		scrollDown(home, R.id.actListView);
		assertTrue(AppHost.texts(home).contains("2024新能源汽车人才招聘会"));
		// On the last page, load more reports that everything is loaded, and the footer goes away.
		touch(home, "加载更多");
		assertEquals("已经全部加载完毕", ShadowToast.getTextOfLatestToast());
		assertFalse(AppHost.texts(home).contains("加载更多"));

		touch(home, "智能驾驶技术沙龙");
		// The tapped event's id is passed to the detail screen as ACTIVITY_ID.
		assertEquals("2", next(home, ActDetailActivity.class).getStringExtra("ACTIVITY_ID"));
	}

	@Test
	public void aTitleWithAPercentSignAndAFailedPageStillShow() throws Exception {
		// ten events newer than the seed's three: two pages
		JSONObject seed = AppHost.seed();
		for (int i = 1; i <= 10; i++) {
			// Ids 11 to 20 with rising create times; the last, i = 10, is the newest and tops the
			// list, and its percent sign must show as written.
			seed.getJSONArray("events").add(new JSONObject().fluentPut("id", "" + (10 + i)).fluentPut("type", "1").fluentPut("title", "好评率" + (90 + i) + "%的雇主")
					.fluentPut("create_time", "" + (1719000000 + i)));
		}
		CarServer server = AppHost.startServer(seed);
		HomeActivity home = events();
		assertEquals("好评率100%的雇主", text(home, R.id.act_title));
		// Stopping the server makes the next page load fail; a restarted server with the same data
		// then serves that page on the retry.
		server.stop();
		scrollDown(home, R.id.actListView);
		touch(home, "加载更多");
		assertEquals("服务器异常 ，请稍后重试", ShadowToast.getTextOfLatestToast());
		AppHost.startServer(seed);
		touch(home, "加载更多");
		scrollDown(home, R.id.actListView);
		assertTrue(AppHost.texts(home).toString(), AppHost.texts(home).contains("2024新能源汽车人才招聘会"));
	}

	@Test
	public void detailShowsCountsAndTheSignUpForm() {
		// A2
		ActDetailActivity a = detail("1").get();
		assertTrue(AppHost.texts(a).containsAll(Arrays.asList("2024新能源汽车人才招聘会", "百家车企现场招聘", "请填写报名信息")));
		// The seeded like, sign-up and comment counts of event 1.
		assertEquals("13", text(a, R.id.act_detail_like));
		assertEquals("我要报名25", text(a, R.id.act_detail_comment_apply));
		assertEquals("1", text(a, R.id.act_detail_comment));
	}

	@Test
	public void signUpSendsTheFormAndThenShowsItReadOnly() {
		// A3
		login("1");
		ActDetailActivity a = detail("2").get();
		// The female option is chosen first; after sign-up the form turns read-only, and the first
		// sex field shows the chosen sex as text.
		tap(a, R.id.first_sex_Female);
		fill(a, "张三", "13800000001", "zhang@mail.example", "zhang_wx", "新能源车企", "工程师");
		tap(a, R.id.act_detail_comment_apply_ll);
		assertEquals("参与活动成功!", ShadowToast.getTextOfLatestToast());
		// The sign-up count goes from 10 to 11.
		assertEquals("已报名11", text(a, R.id.act_detail_comment_apply));
		assertEquals("您报名的信息如下", text(a, R.id.applyed_or_not));
		assertEquals("女", text(a, R.id.first_sex_Male));
		assertFalse(a.findViewById(R.id.act_detail_wechat_edit).isEnabled());

		// A new visit reads the stored form back.
		ActDetailActivity again = detail("2").get();
		assertEquals("zhang_wx", text(again, R.id.act_detail_wechat_edit));
		assertEquals("工程师", text(again, R.id.act_detail_position_edit));
	}

	@Test
	public void signUpChecksEachFieldInOrderBehindTheLoginGate() {
		ActDetailActivity a = detail("2").get();
		tap(a, R.id.act_detail_comment_apply_ll);
		// Without a login, sign-up leads to the login screen before any field is checked.
		next(a, LoginActivity.class);

		login("1");
		// Each step fixes the field the last one failed on, so the toast always names the first
		// failing field in form order; for example "12345" fills the phone but fails its format
		// check.
		String[][] steps = { {}, { "张三" }, { "张三", "12345" }, { "张三", "13800000001" }, { "张三", "13800000001", "zhang@" },
				{ "张三", "13800000001", "zhang@mail.example" }, { "张三", "13800000001", "zhang@mail.example", "wx" },
				{ "张三", "13800000001", "zhang@mail.example", "wx", "车企" } };
		String[] toasts = { "请填写姓名", "请填写手机号", "请填写正确的手机号", "请填写邮箱", "请填写正确的邮箱", "请填写微信号", "请填写公司名称", "请填写职位" };
		for (int i = 0; i < steps.length; i++) {
			fill(a, steps[i]);
			tap(a, R.id.act_detail_comment_apply_ll);
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
		}
		// No step reached the server, so the count still reads 10.
		assertEquals("我要报名10", text(a, R.id.act_detail_comment_apply));
	}

	@Test
	public void likeThenUnlike() {
		// A4
		login("1");
		ActDetailActivity a = detail("1").get();
		tap(a, R.id.act_detail_like_ll);
		// A like adds one to the count, and a second tap takes it back.
		assertEquals("14", text(a, R.id.act_detail_like));
		tap(a, R.id.act_detail_like_ll);
		assertEquals("13", text(a, R.id.act_detail_like));
	}

	@Test
	public void likedIdsAreKeptAcrossVisitsAndAnUnlikeHoldsOnResume() {
		login("1");
		ActivityController<ActDetailActivity> c = detail("1");
		tap(c.get(), R.id.act_detail_like_ll);
		// Pausing and resuming must not add the liked id again.
		c.pause().resume();
		AppHost.settle();
		c.pause().stop().destroy();
		// The liked ids are kept in preferences; id 1 must appear exactly once.
		List<String> saved = Arrays.asList(SpUtils.getList(c.get(), "ACTIVITY_ID"));
		assertEquals(1, Collections.frequency(saved, "1"));

		c = detail("1");
		ActDetailActivity a = c.get();
		// A new visit shows the event still liked, at 14.
		assertEquals("14", text(a, R.id.act_detail_like));
		tap(a, R.id.act_detail_like_ll);
		assertEquals("13", text(a, R.id.act_detail_like));
		c.pause().resume();
		AppHost.settle();
		// After an unlike and a resume, the next tap likes again, showing that the resume did not
		// restore the like.
		tap(a, R.id.act_detail_like_ll);
		assertEquals("14", text(a, R.id.act_detail_like));
		c.pause().stop().destroy();
		// The stored list ends as it began, with no duplicate.
		assertEquals(saved, Arrays.asList(SpUtils.getList(a, "ACTIVITY_ID")));
	}

	@Test
	public void commentAndReplyUpdateTheListAndTheDetailCount() {
		// A5
		login("1");
		ActDetailActivity d = detail("1").get();
		tap(d, R.id.act_detail_comment_ll);
		// The comment screen is built from the intent the detail screen started.
		CommentActivity c = Robolectric.buildActivity(CommentActivity.class, next(d, CommentActivity.class)).setup().get();
		AppHost.settle();
		assertTrue(AppHost.texts(c).contains("去年参加过，收获很大！"));

		touch(c, "去年参加过，收获很大！");
		EditText box = (EditText) c.findViewById(R.id.comment_edittext);
		assertEquals("回复王芳: ", box.getHint().toString());
		box.setText("同去");
		tap(c, R.id.comment_send);
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		assertTrue(AppHost.texts(c).containsAll(Arrays.asList("同去", "回复 王芳 :去年参加过，收获很大！")));
		// The detail screen's comment count rises from 1 to 2 without being reopened.
		assertEquals("2", text(d, R.id.act_detail_comment));
	}

	@Test
	public void commentRulesEmptyBlankLoginAndPaging() {
		CommentActivity c = Robolectric.buildActivity(CommentActivity.class, new Intent().putExtra("ACTIVITY_ID", "2")).setup().get();
		AppHost.settle();
		// Event 2 has no comments, so loading toasts that there are none.
		assertEquals("暂无评论...", ShadowToast.getTextOfLatestToast());
		EditText box = (EditText) c.findViewById(R.id.comment_edittext);
		// Focusing the box while signed out starts the login screen once, and nothing else is
		// started after it.
		box.requestFocus();
		next(c, LoginActivity.class);
		assertNull(shadowOf(c).getNextStartedActivity());

		ShadowToast.reset();
		tap(c, R.id.comment_send);
		// An empty box sends nothing and shows no toast; only blank text gets the toast.
		assertNull(ShadowToast.getTextOfLatestToast());
		box.setText("   ");
		tap(c, R.id.comment_send);
		assertEquals("不能发送空白内容", ShadowToast.getTextOfLatestToast());

		CommentActivity one = Robolectric.buildActivity(CommentActivity.class, new Intent().putExtra("ACTIVITY_ID", "1")).setup().get();
		AppHost.settle();
		touch(one, "加载更多");
		assertEquals("已经全部加载完毕", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void badRepliesAndMissingBlocksShowTheMessageOrTheRestOfThePage() {
		login("1");
		ActDetailActivity a = detail("1").get();
		// With an empty answer, both like and sign-up show the generic server error.
		AppHost.answerAll("");
		tap(a, R.id.act_detail_like_ll);
		assertEquals("服务器异常 ，请稍后重试", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		fill(a, "张三", "13800000001", "zhang@mail.example", "zhang_wx", "新能源车企", "工程师");
		tap(a, R.id.act_detail_comment_apply_ll);
		assertEquals("服务器异常 ，请稍后重试", ShadowToast.getTextOfLatestToast());

		ShadowToast.reset();
		AppHost.answerAll("<html>");
		// A body that is not JSON shows the generic error, and an error code toasts its own
		// message and closes the loading dialog.
		detail("1");
		assertEquals("服务器异常 ，请稍后重试", ShadowToast.getTextOfLatestToast());
		AppHost.answerAll("{\"code\":\"500\",\"message\":\"维护中\"}");
		detail("1");
		assertEquals("维护中", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		AppHost.answerAll("{\"code\":\"200\",\"isTrue\":\"1\",\"info\":{\"comment_num\":\"3\"}}");
		// With isTrue present the read-only heading shows; a missing sign-up count reads 0.
		assertEquals("已报名0", text(detail("1").get(), R.id.act_detail_comment_apply));
		AppHost.answerAll("{\"code\":\"200\",\"info\":{\"comment_num\":\"\"}}");
		// Without isTrue the form stays open for filling.
		assertEquals("请填写报名信息", text(detail("1").get(), R.id.applyed_or_not));
		AppHost.answerAll("{\"code\":\"200\",\"isTrue\":\"1\"}");
		assertEquals("您报名的信息如下", text(detail("1").get(), R.id.applyed_or_not));
	}

	@Test
	public void shareHandsTheEventToTheShareSheet() {
		// A6
		ActDetailActivity a = detail("1").get();
		tap(a, R.id.act_detail_share);
		// Share shows a progress toast and then a success toast, and the intent given to the share
		// sheet carries the title and the event's page URL.
		assertTrue(ShadowToast.showedToast("正在分享…"));
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
		Intent share = JobDetailTest.shared(a);
		assertEquals("2024新能源汽车人才招聘会", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://www.jobsite.example/event/1.html"));
	}

	@Test
	public void webEventOpensFromTheListAsAnEventPage() {
		// A7
		HomeActivity home = events();
		touch(home, "简历优化指南");
		// This event is a web event, so it opens AdWebViewActivity with ACT_TYPE 2, which sets the
		// event title and hides the agreement row.
		Intent intent = next(home, AdWebViewActivity.class);
		assertEquals("2", intent.getStringExtra("ACT_TYPE"));
		AdWebViewActivity web = Robolectric.buildActivity(AdWebViewActivity.class, intent).setup().get();
		assertEquals("活动详情", text(web, R.id.title_middle_text));
		assertEquals(View.GONE, web.findViewById(R.id.agreed_ll).getVisibility());
		WebView view = (WebView) ((ViewGroup) web.findViewById(R.id.adwebView)).getChildAt(0);
		assertEquals("http://www.jobsite.example/event/3.html", shadowOf(view).getLastLoadedUrl());

		// Links inside the page load in the same WebView, with the client returning true, while
		// downloads go out as a VIEW intent.
		assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "http://www.jobsite.example/event/4.html"));
		assertEquals("http://www.jobsite.example/event/4.html", shadowOf(view).getLastLoadedUrl());
		shadowOf(view).getDownloadListener().onDownloadStart("http://www.jobsite.example/a.pdf", "", "", "application/pdf", 1);
		assertEquals(Intent.ACTION_VIEW, shadowOf(web).getNextStartedActivity().getAction());
	}
}
