/*
 * Tests Home's first tab: the sort tabs and paged job lists, the job map with its markers and info
 * windows, list and card rows with the match drawer, the filters taken from a stored login
 * profile, the guide tips and the message badge. The host draws no frames, so frames and step
 * advance scrollers and view animations by hand, and drag feeds a slow finger through the list to
 * pull down for a refresh or up to load more. The get helper reads map objects' fields by name,
 * such as the center, zoom, markers, info window and listeners, so tests can inspect and tap the
 * map. setUp starts a server that a test may stop mid-test, fixes a location and puts touch mode
 * on.
 */
package com.solretix.carjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.solretix.carjob.activity.HomeActivity;
import com.solretix.carjob.activity.JobDetailActivity;
import com.solretix.carjob.activity.LoginActivity;
import com.solretix.carjob.activity.MsgActivity;
import com.solretix.carjob.app.CarApplication;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.solretix.carjob.activity.MoreActivity;
import com.solretix.carjob.activity.CityActivity;
import com.solretix.carjob.entity.LoginVo;
import com.solretix.carjob.util.FileUtils;
import com.solretix.carjob.util.SpUtils;
import com.solretix.carjob.util.crypto.PasswordHasher;

import java.io.File;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.CarServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

/** O1 to O6 and M1: the job lists, the map, the rows and the message badge on Home's first tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class OpportunityTest {

	/**
	 * Kept so that a test can stop the server partway through.
	 */
	private CarServer server;

	@Before
	public void setUp() {
		server = AppHost.startServer();
		AppHost.locate(31.2304, 121.4737); // Shanghai
		// a phone used by touch: its windows open in touch mode
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
	}

	/**
	 * Only fields declared on the object's own class are found, not inherited ones; any failure is
	 * rethrown as IllegalStateException.
	 */
	static Object get(Object owner, String name) {
		try {
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Home as the app starts it, with a new job fragment (the fragment is kept in a static field) */
	static HomeActivity home() {
		AppHost.clearHomeTabs();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// A second passes after setup so the first page and the tips are in place before the test
		// reads anything.
		AppHost.pass(Duration.ofSeconds(1));
		return home;
	}

	static View root(HomeActivity home) {
		return home.getWindow().getDecorView();
	}

	/** The host draws no frames: steps scrollers and view animations as drawn frames would, before and after the time. */
	static void frames(View root, Duration time) {
		// The tree is stepped once before the time passes, so animations and scrollers start from
		// the current clock, and then twice after it before the final settle.
		step(root);
		AppHost.pass(time);
		step(root);
		step(root);
		AppHost.settle();
	}

	private static void step(View view) {
		// computeScroll moves a Scroller-driven view, such as the pager, to where it is at the
		// current time.
		view.computeScroll();
		Animation animation = view.getAnimation();
		if (animation != null && !animation.hasEnded()) {
			View parent = (View) view.getParent();
			// An animation that was never drawn is not yet initialized, so it is given the view's
			// and the parent's sizes as a draw would. getTransformation at the current animation
			// time then advances it and ends it once its duration has passed.
			if (!animation.isInitialized()) {
				animation.initialize(view.getWidth(), view.getHeight(), parent.getWidth(), parent.getHeight());
			}
			animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				step(((ViewGroup) view).getChildAt(i));
			}
		}
	}

	/** taps a sort tab and lets the pager scroll to its list */
	static void tab(HomeActivity home, String text) {
		AppHost.click(root(home), text);
		// One second of frames is enough for the pager to settle on the new tab's list.
		frames(root(home), Duration.ofSeconds(1));
	}

	/** the job list on screen */
	static ListView list(HomeActivity home) {
		ViewGroup pager = (ViewGroup) home.findViewById(R.id.viewPager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			// The page on screen is the child whose left edge equals the pager's scrollX. With
			// pages one screen width W apart, scrollX W picks the second page; while the pager is
			// still between pages, no child matches and the assertion fails.
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				return (ListView) pager.getChildAt(i);
			}
		}
		throw new AssertionError("no list on screen");
	}

	/** the job titles of the rows on screen */
	static List<String> titles(HomeActivity home) {
		List<String> out = new ArrayList<String>();
		ListView list = list(home);
		for (int i = 0; i < list.getChildCount(); i++) {
			for (String text : AppHost.texts(list.getChildAt(i))) {
				// Each row gives only its first text ending in one of the title words, and rows
				// without such a text add nothing, so the result lists only rows on screen.
				if (text.matches(".*(工程师|主管|实习生|顾问|技师|讲解员)")) {
					out.add(text);
					break;
				}
			}
		}
		return out;
	}

	/** the row on screen that shows the title */
	static View row(HomeActivity home, String title) {
		ListView list = list(home);
		for (int i = 0; i < list.getChildCount(); i++) {
			if (AppHost.texts(list.getChildAt(i)).contains(title)) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row " + title);
	}

	static int jobs(ListView list) {
		// The adapter count includes headers and footers: 12 entries with one header and one
		// footer give 10 jobs.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** a finger moved slowly over the view from one height to another, held still, then lifted (no fling) */
	static void drag(View view, float fromY, float toY) {
		// The finger goes down, moves in ten steps 100 ms apart, holds at the target for 50 ms and
		// then lifts; the hold leaves no velocity, so nothing flings. From 10 to 400 the moves
		// land at 49, 88 and so on up to 400.
		long t = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, fromY + (toY - fromY) * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1150, MotionEvent.ACTION_MOVE, x, toY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_UP, x, toY, 0));
		AppHost.settle();
	}

	static BaiduMap map(HomeActivity home) {
		return ((MapView) home.findViewById(R.id.bmapView)).getMap();
	}

	@SuppressWarnings("unchecked")
	static List<Marker> markers(HomeActivity home) {
		return (List<Marker>) get(map(home), "markers");
	}

	/** The info window once it is at the place: it opens when the company logo has loaded, on the image loader's own threads. */
	static InfoWindow window(HomeActivity home, double latitude, double longitude) {
		// The wait uses real time, up to ten seconds, because the logo loads on other threads;
		// Thread.yield gives those threads a turn between settles.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			AppHost.settle();
			InfoWindow window = (InfoWindow) get(map(home), "infoWindow");
			// The positions are compared exactly, so the arguments must repeat the server's
			// coordinates digit for digit.
			if (window != null && ((LatLng) get(window, "position")).latitude == latitude
					&& ((LatLng) get(window, "position")).longitude == longitude) {
				return window;
			}
			Thread.yield();
		}
		throw new AssertionError("no info window at " + latitude + "," + longitude);
	}

	static String windowText(InfoWindow window, int id) {
		// The window's content holds the inflated view in its own view field.
		View view = (View) get(get(window, "content"), "view");
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static String tags(View row, int id) {
		// Every child of the group must be a TextView; the texts join in order as a list string
		// such as "[a, b]".
		ViewGroup group = (ViewGroup) row.findViewById(id);
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < group.getChildCount(); i++) {
			out.add(((TextView) group.getChildAt(i)).getText().toString());
		}
		return out.toString();
	}

	static String sp(String key) {
		return SpUtils.getValue(RuntimeEnvironment.getApplication(), key, "");
	}

	static void login(String userId) {
		SpUtils.putValue(RuntimeEnvironment.getApplication(), "user_id", userId);
	}

	/** what an earlier login left on the device, stored as LoginCallback stores it: the user id and the profile file */
	static void loggedInBefore(String account, String password) {
		final String[] reply = new String[1];
		// The login request is sent with the password already hashed by PasswordHasher, and a
		// failed request fails the test.
		RequestParams params = new RequestParams();
		params.addBodyParameter("por", "603");
		params.addBodyParameter("value", account);
		params.addBodyParameter("password", PasswordHasher.hash(password));
		new HttpUtils().send("https://api.jobsite.example/app_v1.0/", params, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> response) {
				reply[0] = response.result;
			}

			@Override
			public void onFailure(HttpException error, String message) {
				throw new AssertionError(message);
			}
		});
		AppHost.settle();
		// The reply is parsed into LoginVo, its user id is stored, and the profile, with
		// clearInfoPersonal applied, is written as the userInfo file in the external cache.
		LoginVo profile = JSON.parseObject(reply[0], LoginVo.class);
		login(profile.getUser_id());
		profile.clearInfoPersonal();
		Application app = RuntimeEnvironment.getApplication();
		FileUtils.writeFile(app.getExternalCacheDir() + File.separator + "userInfo", JSON.toJSONString(profile));
	}

	static String started(HomeActivity home) {
		Intent intent = shadowOf(home).getNextStartedActivity();
		// Returns null when Home started nothing.
		return intent == null ? null : intent.getComponent().getClassName();
	}

	// O1
	@Test
	public void sortTabsListJobsAndLoadMoreToTheEnd() {
		HomeActivity home = home();
		ListView list = list(home);
		// The first page holds ten jobs.
		assertEquals(10, jobs(list));
		assertEquals("[感知算法工程师, 车身设计主管, 动力总成工程师]", titles(home).subList(0, 3).toString());
		// Child 1 is the first job row, directly below the header.
		List<String> first = AppHost.texts(list.getChildAt(1));
		assertEquals("[感知算法工程师, 40-60, 鹏城智能驾驶研究院, 1219.8km, 深圳市, 2024-06-10]", first.toString());

		// The list is dragged upward until a further page arrives, at most ten times; the eleventh
		// job then ends the data, and the all-loaded toast appears.
		for (int i = 0; i < 10 && jobs(list) == 10; i++) {
			drag(list, list.getHeight() - 10, 10);
		}
		assertEquals(11, jobs(list));
		assertEquals("已经全部加载完毕", ShadowToast.getTextOfLatestToast());

		list.setSelection(0);
		AppHost.settle();
		// Pulling down from the top reloads only the first page, back to ten jobs.
		drag(list, 10, 400);
		assertEquals(10, jobs(list));

		tab(home, "最新发布");
		assertEquals("[感知算法工程师, 动力总成工程师, 车身设计工程师]", titles(home).subList(0, 3).toString());
		tab(home, "距离最近");
		// The distance tab lists the nearest job first.
		assertEquals("[电驱实习生, 动力总成工程师]", titles(home).subList(0, 2).toString());
		assertTrue(AppHost.texts(row(home, "电驱实习生")).contains("11.2km"));
	}

	// O2
	@Test
	public void locatingCentresTheMapOnMeAndTheDistanceTabRelocates() {
		HomeActivity home = home();
		// The map is centred on the fix at zoom 12, and the first marker marks the user.
		LatLng center = (LatLng) get(map(home), "center");
		assertEquals(31.2304, center.latitude, 1e-9);
		assertEquals(121.4737, center.longitude, 1e-9);
		assertEquals(12f, (Float) get(map(home), "zoom"), 0);
		assertEquals(31.2304, markers(home).get(0).getPosition().latitude, 1e-9);

		tab(home, "距离最近");
		// the host's geocoder finds no address for the fix
		assertTrue(AppHost.texts(home).contains("当前位置定位失败，请在设置中开启位置识别授权"));
		AppHost.locate(39.9042, 116.4074); // moved to Beijing
		AppHost.click(root(home), "当前位置定位失败，请在设置中开启位置识别授权");
		center = (LatLng) get(map(home), "center");
		assertEquals(39.9042, center.latitude, 1e-9);
		// Relocating moves both the map's center and the application's lastLocation.
		assertEquals(39.9042, CarApplication.getInstance().lastLocation.getLatitude(), 1e-9);

		// two taps before a fix: no locating goes on after it
		View relocate = AppHost.find(root(home), "当前位置定位失败，请在设置中开启位置识别授权");
		relocate.performClick();
		relocate.performClick();
		AppHost.settle();
		AppHost.locate(22.5431, 114.0579); // moved to Shenzhen
		AppHost.pass(Duration.ofSeconds(3));
		// After two quick taps, a later fix must not move the map, so the center stays at the
		// previous fix.
		assertEquals(39.9042, ((LatLng) get(map(home), "center")).latitude, 1e-9);
	}

	// O3
	@Test
	public void mapShowsTheJobsAndItsInfoWindowOpensTheJob() {
		HomeActivity home = home();
		View switcher = home.findViewById(R.id.ivViewSwich);
		assertTrue(switcher.isShown());
		switcher.performClick();
		AppHost.settle();
		assertTrue(home.findViewById(R.id.bmapView).isShown());
		assertTrue(AppHost.texts(home).contains("职位地图"));
		assertEquals(11, markers(home).size()); // me and ten jobs

		// the nearest job's window opens by itself
		InfoWindow window = window(home, 31.2050, 121.5880);
		assertEquals("电驱实习生\n3-5万", windowText(window, R.id.tvCareerInfo));
		assertEquals("距离\n11.2km", windowText(window, R.id.tvMapDistance));
		ImageView logo = (ImageView) ((View) get(get(window, "content"), "view")).findViewById(R.id.ivCompanyLogo);
		assertEquals(-1, shadowOf(logo.getDrawable()).getCreatedFromResId()); // the company's logo from the server, not the fail image
		((InfoWindow.OnInfoWindowClickListener) get(window, "listener")).onInfoWindowClick();
		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals(JobDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("1", detail.getStringExtra("IS_TO_JOBDETAIL_OR_ENTERPRISE"));
		// Opening the job stores both the job id and its company's id.
		assertEquals("5", sp("job_id"));
		assertEquals("2", sp("KEY_COMPANY_ID"));

		home.onBackPressed();
		// Back closes the map before it leaves Home.
		assertFalse(home.findViewById(R.id.bmapView).isShown());
		tab(home, "最新发布");
		switcher.performClick();
		AppHost.settle();
		for (Marker marker : markers(home)) {
			if (marker.getPosition().latitude == 39.9289) {
				((BaiduMap.OnMarkerClickListener) get(map(home), "markerClickListener")).onMarkerClick(marker);
			}
		}
		assertEquals("车身设计工程师\n20-30万", windowText(window(home, 39.9289, 116.4617), R.id.tvCareerInfo));
	}

	// O4
	@Test
	public void cardSwitchTurnsEveryRowIntoACard() {
		HomeActivity home = home();
		View row = row(home, "感知算法工程师");
		assertTrue(row.findViewById(R.id.itemJobList).isShown());
		AppHost.click(root(home), "卡片/列表");
		row = row(home, "感知算法工程师");
		// In card mode each row shows its card layout and hides the list layout.
		assertTrue(row.findViewById(R.id.itemJobCard).isShown());
		assertFalse(row.findViewById(R.id.itemJobList).isShown());
		// The chosen mode is stored as the default for the next launch.
		assertEquals(Boolean.TRUE, SpUtils.getValue(home, "isCardViewDefault", false));
		AppHost.click(root(home), "卡片/列表");
		assertTrue(row(home, "感知算法工程师").findViewById(R.id.itemJobList).isShown());
	}

	// O5
	@Test
	public void matchDrawerShowsOneRowsTagsAtATime() {
		login("1");
		HomeActivity home = home();
		View first = row(home, "感知算法工程师");
		// A logged-in user sees a match score on the row.
		assertTrue(AppHost.texts(first).contains("50"));
		AppHost.click(first, "匹配详情");
		// The drawer opens by animation, so a second of frames runs before its tags are read.
		frames(root(home), Duration.ofSeconds(1));
		first = row(home, "感知算法工程师");
		assertTrue(first.findViewById(R.id.llExpand).isShown());
		assertEquals("[深度学习, 激光雷达]", tags(first, R.id.viewSkill));
		assertEquals("[六险一金, 免费午餐]", tags(first, R.id.viewWelfare));

		AppHost.click(row(home, "车身设计主管"), "匹配详情");
		frames(root(home), Duration.ofSeconds(1));
		// Opening another row's drawer closes the first row's drawer.
		assertFalse(row(home, "感知算法工程师").findViewById(R.id.llExpand).isShown());
		assertEquals("[CATIA, 团队管理]", tags(row(home, "车身设计主管"), R.id.viewSkill));
	}

	// O6
	@Test
	public void rowOpensItsJob() {
		HomeActivity home = home();
		row(home, "车身设计主管").performClick();
		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals(JobDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("1", detail.getStringExtra("IS_TO_JOBDETAIL_OR_ENTERPRISE"));
		assertEquals("6", sp("job_id"));
		assertEquals("2", sp("KEY_COMPANY_ID"));
		// Opening a row also sets the application's commentObjectId to the job's company id.
		assertEquals("2", CarApplication.commentObjectId);
	}

	// M1
	@Test
	public void unreadBadgeShowsAndItsTapOpensTheMessages() {
		login("1");
		SpUtils.putValue(RuntimeEnvironment.getApplication(), "READ_SYSTEM_TIME", 1717050000L);
		SpUtils.putValue(RuntimeEnvironment.getApplication(), "READ_COMPANY_TIME", 1717050000L);
		// With both read times set before Home opens, Home finds unread messages and shows the
		// badge.
		HomeActivity home = home();
		View badge = home.findViewById(R.id.tvMsgNum);
		assertTrue(badge.isShown());
		home.findViewById(R.id.llMsg).performClick();
		// The tap hides the badge at once and opens the messages screen.
		assertFalse(badge.isShown());
		assertEquals(MsgActivity.class.getName(), started(home));
	}

	// O11
	@Test
	public void filtersStartFromTheProfileOfTheLastLogin() {
		loggedInBefore("13800000001", "123456");
		HomeActivity home = home();
		assertTrue(AppHost.texts(home).contains("北京市 上海市 车身设计工程师 动力总成工程师 年薪 20w-30w  全职")); // pay 20: its bracket
		assertEquals("[动力总成工程师, 车身设计工程师]", titles(home).toString());

		home.findViewById(R.id.ivSearch).performClick();
		// The filter screen opens with the same values that Home showed from the profile.
		MoreActivity more = FiltersTest.open(home, MoreActivity.class);
		assertEquals("北京市 上海市", FiltersTest.text(more, R.id.tvAddress));
		assertEquals("车身设计工程师 动力总成工程师", FiltersTest.text(more, R.id.tvCareerName));
		assertEquals("年薪 20w-30w", FiltersTest.text(more, R.id.tvMoney));
		assertEquals("全职", FiltersTest.text(more, R.id.tvCareerType));
		more.findViewById(R.id.rlAddress).performClick();
		// The city picker shows the profile's cities as selected.
		CityActivity city = FiltersTest.open(more, CityActivity.class);
		// the profile's cities, placed in the region list that the tab fetched and kept
		assertEquals("[北京 北京市, 上海 上海市]", AppHost.texts(city.findViewById(R.id.llSelectedCity)).toString());
	}

	// O11: no resume keeps the defaults; negotiable pay reads 面议
	@Test
	public void profileWithoutResumeKeepsTheDefaults() {
		loggedInBefore("15800000003", "carjob88");
		// A profile without a resume leaves the default tip and the full first page.
		HomeActivity home = home();
		assertTrue(AppHost.texts(home).contains("点击可设置职位检索条件"));
		assertEquals(10, jobs(list(home)));

		loggedInBefore("13900000002", "abcdef");
		home = home();
		// A profile with negotiable pay shows 面议 where a pay bracket would go.
		assertTrue(AppHost.texts(home).contains("广州市 销售顾问 面议"));
		assertEquals("[销售顾问]", titles(home).toString());
	}

	// O1: the tips show once, in three steps
	@Test
	public void tipsShowOnceInThreeSteps() {
		HomeActivity home = home();
		assertTrue(AppHost.texts(home).contains("点击这里切换卡片和列表显示"));
		// Each step's tip appears a second after its button is tapped.
		AppHost.click(root(home), "下一步");
		AppHost.pass(Duration.ofSeconds(1));
		assertTrue(AppHost.texts(home).contains("点击这里切换排序方式：薪资、最新、距离"));
		AppHost.click(root(home), "下一步");
		AppHost.pass(Duration.ofSeconds(1));
		assertTrue(AppHost.texts(home).contains("点击这里按条件搜索职位"));
		AppHost.click(root(home), "知道了");
		assertFalse(AppHost.texts(home).contains("点击这里按条件搜索职位"));

		// A second Home shows no tips at all, so the first run stored that they were seen.
		home = home();
		assertFalse(AppHost.texts(home).toString().contains("点击这里"));
	}

	// O1: a search that finds nothing shows the empty header over recommended jobs; a failed load toasts
	@Test
	public void noMatchShowsTheEmptyHeaderAndAFailedLoadToasts() {
		HomeActivity home = home();
		home.findViewById(R.id.ivSearch).performClick();
		MoreActivity more = FiltersTest.open(home, MoreActivity.class);
		((TextView) more.findViewById(R.id.etKeyWord)).setText("飞行员");
		AppHost.click(more.getWindow().getDecorView(), "搜索");
		more.onBackPressed();
		// FiltersTest.back returns the filter result to Home, and the pull-down below reloads with
		// the keyword.
		FiltersTest.back(home, more);
		drag(list(home), 10, 400);
		assertTrue(AppHost.texts(home).contains("没有找到符合条件的职位"));
		// With no match, the header sits above ten recommended jobs.
		assertEquals(10, jobs(list(home)));

		server.stop();
		// With the server stopped, the next pull-down shows the error toast.
		drag(list(home), 10, 400);
		assertEquals("服务器异常 ，请稍后重试", ShadowToast.getTextOfLatestToast());
	}

	// O3: refresh on the map reloads the first page; a job without a place is put at a fixed point
	@Test
	public void mapRefreshReloadsTheFirstPage() {
		HomeActivity home = home();
		ListView list = list(home);
		// All pages are loaded first, so the list holds eleven jobs and the map twelve markers,
		// the user included.
		for (int i = 0; i < 10 && jobs(list) == 10; i++) {
			drag(list, list.getHeight() - 10, 10);
		}
		home.findViewById(R.id.ivViewSwich).performClick();
		assertEquals(12, markers(home).size());
		home.findViewById(R.id.ivRefresh).performClick();
		AppHost.settle();
		// The map's refresh reloads only the first page, for both the markers and the list.
		assertEquals(11, markers(home).size());
		assertEquals(10, jobs(list));
		boolean fixed = false;
		for (Marker marker : markers(home)) {
			// One job has no place of its own, and it must be drawn at this fixed point.
			fixed |= marker.getPosition().latitude == 36.56545 && marker.getPosition().longitude == 112.545465;
		}
		assertTrue(fixed);
	}

	// M1: no unread hides the badge; its tap asks to log in first
	@Test
	public void noUnreadHidesTheBadgeAndItsTapAsksToLogIn() {
		HomeActivity home = home();
		// No user is stored in this test, so there is no badge, and the tap starts the login
		// screen instead of the messages.
		assertFalse(home.findViewById(R.id.tvMsgNum).isShown());
		home.findViewById(R.id.llMsg).performClick();
		assertEquals(LoginActivity.class.getName(), started(home));
	}
}
