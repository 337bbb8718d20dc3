/*
 * Robolectric tests drive the filter screen and its region, career and salary picker screens by
 * tapping, then check the shown texts, the toasts and the results handed back. Each step chains
 * through the helpers below. A click on the starting activity queues an intent, open builds the
 * screen from that intent, and back feeds the finished screen's result code and intent to the
 * starter. Every helper ends with AppHost.settle so that main-looper work, such as AsyncTask
 * results, lands before the next assert. Steps within a test depend on earlier ones; for example,
 * stopping the server shows that a reopened picker renders from stored data.
 */
package com.solretix.carjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solretix.carjob.activity.CareerActivity;
import com.solretix.carjob.activity.CityActivity;
import com.solretix.carjob.activity.HomeActivity;
import com.solretix.carjob.activity.MoreActivity;
import com.solretix.carjob.activity.SalaryActivity;
import com.solretix.carjob.entity.SalaryVo;
import com.solretix.carjob.entity.SearchRequestVo;
import com.solretix.carjob.entity.SelectedCity;
import com.solretix.carjob.util.SpUtils;

import java.time.Duration;
import java.util.ArrayList;

import server.CarServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** O7 to O10: the filter screen and its region, career and salary pickers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class FiltersTest {

	/**
	 * Kept in a field so that a test can stop it partway through, which forces later screens to
	 * work without it.
	 */
	private CarServer server;

	@Before
	public void setUp() {
		server = AppHost.startServer();
		AppHost.locate(31.2304, 121.4737);
		ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		// the host runs the work of android's AsyncTask at once; its result still comes through the main looper
		ShadowPausedAsyncTask.overrideExecutor(new java.util.concurrent.Executor() {
			public void execute(Runnable command) {
				// Running the command on the calling thread means the background work is done when
				// execute returns, so only the posted result is left for settle to deliver.
				command.run();
			}
		});
	}

	/** starts the screen the activity asked for */
	static <T extends Activity> T open(Activity from, Class<T> type) {
		// Peeking leaves the request queued so that back can consume it later, and this only sees
		// screens started for a result; the assert fails fast if the click opened some other
		// screen.
		Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// setup() runs create, start, resume and visible, and passing the same intent gives the
		// screen exactly the extras the starter put in it.
		T screen = Robolectric.buildActivity(type, intent).setup().get();
		AppHost.settle();
		return screen;
	}

	/** hands the finished screen's result back to the activity that started it */
	static void back(Activity from, Activity screen) {
		// A result is handed back only after the screen has called finish, so a screen that stayed
		// open fails here instead of delivering a stale result.
		assertTrue(screen.isFinishing());
		// Get, unlike the peek in open, removes the request; receiveResult matches it to find the
		// request code, so every open must be paired with exactly one back.
		Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
		shadowOf(from).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		AppHost.settle();
	}

	/** taps the item of the list or grid that shows the text */
	static void tapItem(AdapterView<?> view, String text) {
		// Only the rows currently laid out are searched, so an item scrolled off screen is not
		// found and the method throws.
		for (int i = 0; i < view.getChildCount(); i++) {
			if (AppHost.texts(view.getChildAt(i)).contains(text)) {
				// Child indexes count from the first visible row; for example, with row 5 first
				// visible and a match at child 2, the adapter position clicked is 7.
				int position = view.getFirstVisiblePosition() + i;
				view.performItemClick(view.getChildAt(i), position, view.getItemIdAtPosition(position));
				AppHost.settle();
				return;
			}
		}
		throw new AssertionError("no item " + text + " in " + AppHost.texts(view));
	}

	/** turns the wheel until the item is in the middle, then taps it there */
	static void pick(View wheel, int index) {
		// Settling first lets the wheel lay out, so that getHeight and the middle derived from it
		// are not zero.
		AppHost.settle();
		antistatic.spinnerwheel.AbstractWheel w = (antistatic.spinnerwheel.AbstractWheel) wheel;
		// One row in pixels: at density 1.0 it is 40px, at 2.0 it is 80px.
		float item = wheel.getResources().getDisplayMetrics().density * 40; // rows of 40dp
		float middle = wheel.getHeight() / 2f;
		if (w.getCurrentItem() != index) {
			// The drag starts 60px below the middle and moves by one row per item to travel. For
			// example, with height 200, density 1, current item 0 and target 3, it runs from y=160
			// to y=40, an upward swipe; a lower target gives a downward one.
			OpportunityTest.drag(wheel, middle + 60, middle + 60 - (index - w.getCurrentItem()) * item);
		}
		long t = SystemClock.uptimeMillis();
		// A down and an up 50ms apart at the centre make a tap on the centred row, which is what
		// commits the pick; the test at O7 asserts that the popup closes after it.
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, middle, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, middle, 0));
		AppHost.settle();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** the filter screen as the list's search button opens it, with no filters set */
	static MoreActivity more() {
		// The extras are keyed by canonical class name, plus one literal key for careers, and the
		// empty objects and lists stand for no filter chosen.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class);
		intent.putExtra(SearchRequestVo.class.getCanonicalName(), new SearchRequestVo());
		intent.putExtra(SelectedCity.class.getCanonicalName(), new ArrayList<SelectedCity>());
		intent.putExtra("selectedCareerList", new ArrayList<SelectedCity>());
		intent.putExtra(SalaryVo.class.getCanonicalName(), new SalaryVo());
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class, intent).setup().get();
		AppHost.settle();
		return more;
	}

	static View wheelOf(PopupWindow popup) {
		// The wheel is looked up in the popup's current content each time, because one popup
		// serves several rows with different wheels.
		return popup.getContentView().findViewById(R.id.wheelView);
	}

	// O7
	@Test
	public void filtersGoBackToTheListAndItsNextLoadUsesThem() {
		HomeActivity home = OpportunityTest.home();
		home.findViewById(R.id.ivSearch).performClick();
		MoreActivity more = open(home, MoreActivity.class);
		assertEquals("不限", text(more, R.id.tvExperience));
		((EditText) more.findViewById(R.id.etKeyWord)).setText("车身");
		// The popup is read from the screen's field by name once, and the same object is then
		// reused for all three rows that open a wheel.
		PopupWindow popup = (PopupWindow) OpportunityTest.get(more, "popupWindow");
		more.findViewById(R.id.rlExperience).performClick();
		pick(wheelOf(popup), 3);
		assertFalse(popup.isShowing());
		more.findViewById(R.id.rlCareerType).performClick();
		pick(wheelOf(popup), 1);
		more.findViewById(R.id.rlCompanyType).performClick();
		pick(wheelOf(popup), 5);
		// The full text list checks the keyword and every row's value at once, so any pick landing
		// on the wrong row or index shows up here.
		assertEquals("[车身, 取消, 工作地点, 不限, 职位类别, 不限, 薪资范围, 不限, 工作经验, 3年及以上, 工作性质, 全职, 公司性质, 上市公司, 搜索, 清空筛选条件]",
				AppHost.texts(more).toString());
		AppHost.click(more.getWindow().getDecorView(), "搜索");
		// the host's input method reports a keyboard hidden on every tap, so the second tap's going back is Back here
		more.onBackPressed();
		// This consumes the request made by the search button click on home.
		back(home, more);
		assertTrue(AppHost.texts(home).contains("车身    3年及以上 全职 上市公司"));

		// A downward drag on the list triggers its next load, and exactly one title is expected
		// because that load carries the chosen filters.
		OpportunityTest.drag(OpportunityTest.list(home), 10, 400);
		assertEquals("[车身设计工程师]", OpportunityTest.titles(home).toString());
	}

	// O8
	@Test
	public void upToThreeRegionsArePickedFromTheRegionListAndItsCache() {
		MoreActivity more = more();
		more.findViewById(R.id.rlAddress).performClick();
		CityActivity city = open(more, CityActivity.class);
		AdapterView<?> provinces = (AdapterView<?>) city.findViewById(R.id.lvProvince);
		AdapterView<?> cities = (AdapterView<?>) city.findViewById(R.id.lvCity);
		AdapterView<?> regions = (AdapterView<?>) city.findViewById(R.id.lvRegion);
		// On opening, the city list already shows the first province's cities, led by an all
		// entry.
		assertEquals("[北京, 上海, 广东省]", AppHost.texts(provinces).toString());
		assertEquals("[全部, 北京市]", AppHost.texts(cities).toString());
		tapItem(cities, "北京市");
		tapItem(regions, "朝阳区");
		tapItem(provinces, "广东省");
		tapItem(cities, "深圳市");
		tapItem(regions, "全部");
		tapItem(provinces, "上海");
		tapItem(cities, "上海市");
		tapItem(regions, "浦东新区");
		tapItem(provinces, "广东省");
		tapItem(cities, "广州市");
		tapItem(regions, "天河区");
		// The fourth choice is refused with a toast, and the chips still hold only the first
		// three, in the order they were picked.
		assertEquals("最多可以选择3个城市", ShadowToast.getTextOfLatestToast());
		assertEquals("[北京 北京市 朝阳区, 广东省 深圳市, 上海 上海市 浦东新区]", AppHost.texts(city.findViewById(R.id.llSelectedCity)).toString());
		assertEquals("3", text(city, R.id.tvSelecteNum));
		AppHost.click(city.getWindow().getDecorView(), "保存");
		back(more, city);
		assertEquals("北京 北京市 朝阳区、广东省 深圳市、上海 上海市 浦东新区", text(more, R.id.tvAddress));

		// the list is kept: it opens again without the server
		server.stop();
		more.findViewById(R.id.rlAddress).performClick();
		city = open(more, CityActivity.class);
		assertEquals("[北京, 1, 上海, 1, 广东省, 1]", AppHost.texts(city.findViewById(R.id.lvProvince)).toString());
		assertEquals("[北京 北京市 朝阳区, 广东省 深圳市, 上海 上海市 浦东新区]", AppHost.texts(city.findViewById(R.id.llSelectedCity)).toString());
	}

	// O8: a region replaces the whole province or city chosen before it there, not a whole one of another province
	@Test
	public void aRegionReplacesOnlyTheWholeChoiceOfItsOwnProvince() {
		MoreActivity more = more();
		// each tap names its list, p(rovince), c(ity) or r(egion), then the item
		String[][] runs = { { "p上海", "c全部", "p北京", "c全部", "c北京市", "r朝阳区" },
				{ "p广东省", "c深圳市", "r全部", "p北京", "c北京市", "r全部", "r朝阳区" } };
		// These are the expected chips per run. In each run, a whole province or city chosen
		// earlier is dropped when a region inside it is picked, while a choice from another
		// province stays.
		String[] chips = { "[上海, 北京 北京市 朝阳区]", "[广东省 深圳市, 北京 北京市 朝阳区]" };
		int[] lists = { R.id.lvProvince, R.id.lvCity, R.id.lvRegion };
		for (int r = 0; r < runs.length; r++) {
			more.findViewById(R.id.rlAddress).performClick();
			CityActivity city = open(more, CityActivity.class);
			for (String tap : runs[r]) {
				// The first character indexes "pcr" to pick the list: 'p' gives lvProvince, 'c'
				// lvCity and 'r' lvRegion, so "r朝阳区" taps that item in lvRegion.
				tapItem((AdapterView<?>) city.findViewById(lists["pcr".indexOf(tap.charAt(0))]), tap.substring(1));
			}
			assertEquals(chips[r], AppHost.texts(city.findViewById(R.id.llSelectedCity)).toString());
			// Cancelling before back means the next run starts from an empty choice rather than
			// from this run's picks.
			AppHost.click(city.getWindow().getDecorView(), "取消");
			back(more, city);
		}
	}

	// O9
	@Test
	public void upToThreeCareersArePickedFromTheCareerListAndItsCache() {
		MoreActivity more = more();
		more.findViewById(R.id.rlCareerName).performClick();
		CareerActivity career = open(more, CareerActivity.class);
		AdapterView<?> groups = (AdapterView<?>) career.findViewById(R.id.expandableListView);
		PopupWindow popup = (PopupWindow) OpportunityTest.get(career, "popupWindow");
		// The third-level grid lives inside the screen's popup, which shows after a second-level
		// tap and closes after a third-level pick.
		AdapterView<?> level3 = (AdapterView<?>) popup.getContentView().findViewById(R.id.gvPop);
		assertEquals("[汽车制造, 汽车销售与服务]", AppHost.texts(groups).toString());
		tapItem(groups, "汽车制造");
		// The second-level grid is looked up only after a group is expanded, and it is looked up
		// again after switching groups rather than reusing the earlier reference.
		AdapterView<?> grid = (AdapterView<?>) career.findViewById(R.id.GridView_toolbar);
		assertEquals("[研发设计, 生产制造]", AppHost.texts(grid).toString());
		tapItem(grid, "研发设计");
		assertTrue(popup.isShowing());
		assertEquals("[车身设计工程师, 动力总成工程师]", AppHost.texts(level3).toString());
		tapItem(level3, "车身设计工程师");
		assertFalse(popup.isShowing());
		tapItem(grid, "生产制造");
		tapItem(level3, "质量工程师");
		tapItem(groups, "汽车销售与服务");
		grid = (AdapterView<?>) career.findViewById(R.id.GridView_toolbar);
		assertEquals("[销售, 售后服务]", AppHost.texts(grid).toString());
		tapItem(grid, "售后服务");
		tapItem(level3, "维修技师");
		tapItem(grid, "销售");
		tapItem(level3, "销售顾问");
		// The fourth career is refused with a toast, so the chips keep the first three.
		assertEquals("最多可以选择3个职位", ShadowToast.getTextOfLatestToast());
		assertEquals("[车身设计工程师, 质量工程师, 维修技师]", AppHost.texts(career.findViewById(R.id.llSelectedCareer)).toString());
		assertEquals("3", text(career, R.id.tvSelecteNum));
		AppHost.click(career.getWindow().getDecorView(), "保存");
		back(more, career);
		assertEquals("车身设计工程师、质量工程师、维修技师", text(more, R.id.tvCareerName));

		// The server is stopped so that the reopened screen's chips come from what was saved.
		server.stop();
		more.findViewById(R.id.rlCareerName).performClick();
		career = open(more, CareerActivity.class);
		assertEquals("[车身设计工程师, 质量工程师, 维修技师]", AppHost.texts(career.findViewById(R.id.llSelectedCareer)).toString());
	}

	// O10
	@Test
	public void salaryIsPickedOnTheMonthOrYearWheel() {
		MoreActivity more = more();
		more.findViewById(R.id.rlMoney).performClick();
		SalaryActivity salary = open(more, SalaryActivity.class);
		View root = salary.getWindow().getDecorView();
		AppHost.click(root, "按年薪");
		// Frames are run twice over a second each so the tab switch finishes before the month
		// layout's visibility is checked.
		OpportunityTest.frames(root, Duration.ofSeconds(1));
		OpportunityTest.frames(root, Duration.ofSeconds(1));
		assertFalse(salary.findViewById(R.id.llMonthSalary).isShown());
		// Index 4 on the year wheel gives the range asserted next, and the count shows one salary
		// chosen.
		pick(salary.findViewById(R.id.wheelYearSalary), 4);
		assertEquals("年薪 10w-15w", text(salary, R.id.tvSalary));
		assertEquals("1", text(salary, R.id.tvSelecteNum));
		AppHost.click(root, "保存");
		back(more, salary);
		assertEquals("年薪 10w-15w", text(more, R.id.tvMoney));

		more.findViewById(R.id.rlMoney).performClick();
		salary = open(more, SalaryActivity.class);
		root = salary.getWindow().getDecorView();
		// Reopening after a yearly pick shows the year layout, so the screen restores the mode
		// from the saved salary.
		OpportunityTest.frames(root, Duration.ofSeconds(1));
		assertTrue(salary.findViewById(R.id.llYearSalary).isShown());
		AppHost.click(root, "按月薪");
		OpportunityTest.frames(root, Duration.ofSeconds(1));
		OpportunityTest.frames(root, Duration.ofSeconds(1));
		pick(salary.findViewById(R.id.wheelMonthSalary), 6);
		assertEquals("月薪 5000-8000元", text(salary, R.id.tvSalary));
		AppHost.click(root, "保存");
		back(more, salary);
		assertEquals("月薪 5000-8000元", text(more, R.id.tvMoney));
	}

	// O7: clearing empties the form in place; the keyboard's search key searches
	@Test
	public void clearEmptiesTheFormInPlaceAndTheSearchKeySearches() {
		MoreActivity more = more();
		EditText keyword = (EditText) more.findViewById(R.id.etKeyWord);
		keyword.setText("车身");
		more.findViewById(R.id.rlCareerType).performClick();
		// Index 2 on the work type wheel gives the value asserted next.
		pick(wheelOf((PopupWindow) OpportunityTest.get(more, "popupWindow")), 2);
		assertEquals("兼职", text(more, R.id.tvCareerType));
		AppHost.click(more.getWindow().getDecorView(), "清空筛选条件");
		assertFalse(more.isFinishing());
		assertEquals("", keyword.getText().toString());
		assertEquals("不限", text(more, R.id.tvCareerType));
		// Clearing sets a result intent without finishing; its request carries an empty type.
		SearchRequestVo cleared = (SearchRequestVo) shadowOf(more).getResultIntent().getSerializableExtra(SearchRequestVo.class.getCanonicalName());
		assertEquals("", cleared.getType());

		keyword.setText("电驱");
		// The search editor action saves the request with the typed keyword as the result, just as
		// the search button does.
		keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		AppHost.settle();
		SearchRequestVo searched = (SearchRequestVo) shadowOf(more).getResultIntent().getSerializableExtra(SearchRequestVo.class.getCanonicalName());
		assertEquals("电驱", searched.getKeyword());
	}

	// O8, O9: changed lists are fetched again; 取消 returns nothing; the failed location line opens the settings
	@Test
	public void changedListsAreFetchedAgainAndCancelKeepsTheChoice() {
		MoreActivity more = more();
		more.findViewById(R.id.rlAddress).performClick();
		CityActivity city = open(more, CityActivity.class);
		AppHost.click(city.getWindow().getDecorView(), "当前位置定位失败，请在设置中开启位置识别授权");
		// Tapping the failed-location line starts the system location settings action.
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(city).getNextStartedActivity().getAction());
		tapItem((AdapterView<?>) city.findViewById(R.id.lvCity), "北京市");
		AppHost.click(city.getWindow().getDecorView(), "取消");
		back(more, city);
		assertEquals("不限", text(more, R.id.tvAddress));

		server.stop();
		// These preference flags make each picker fetch its list again despite the saved copy;
		// with the server stopped, each fetch fails with the error toast.
		SpUtils.putValue(more, "city_changed", "1");
		SpUtils.putValue(more, "profession_changed", "1");
		more.findViewById(R.id.rlAddress).performClick();
		open(more, CityActivity.class);
		assertEquals("服务器异常 ，请稍后重试", ShadowToast.getTextOfLatestToast());
		// Resetting toasts ensures the next assert sees the career screen's toast and not the
		// region screen's.
		ShadowToast.reset();
		more.findViewById(R.id.rlCareerName).performClick();
		open(more, CareerActivity.class);
		assertEquals("服务器异常 ，请稍后重试", ShadowToast.getTextOfLatestToast());
	}

	// O10: a cleared salary is not saved
	@Test
	public void clearedSalaryIsNotSaved() {
		MoreActivity more = more();
		more.findViewById(R.id.rlMoney).performClick();
		SalaryActivity salary = open(more, SalaryActivity.class);
		assertEquals("月薪 不限", text(salary, R.id.tvSalary));
		// Tapping the shown salary clears it, and the count drops to 0.
		AppHost.click(salary.getWindow().getDecorView(), "月薪 不限");
		assertEquals("0", text(salary, R.id.tvSelecteNum));
		AppHost.click(salary.getWindow().getDecorView(), "保存");
		// Saving with no salary leaves the screen open.
		assertFalse(salary.isFinishing());
	}
}
