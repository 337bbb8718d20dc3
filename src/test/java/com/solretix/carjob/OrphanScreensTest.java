/*
 * Runs the app's screens that no other screen starts, each built straight from an Intent carrying
 * the extras it reads, against the test server with the device placed at fixed coordinates. Each
 * test builds a screen through run, acts on it by visible text through AppHost, then checks
 * toasts, dialogs, started intents, stored SpUtils values or private fields. setUp must run first,
 * because the server and the location it sets up are what the screens load from, and xutilsDemo
 * later stops that same server through the stored field.
 */
package com.solretix.carjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.solretix.carjob.activity.AllJobActivity;
import com.solretix.carjob.activity.EnterpriseDetailActivity;
import com.solretix.carjob.activity.JobDetailActivity;
import com.solretix.carjob.activity.MapActivity;
import com.solretix.carjob.activity.SweetDialogSampleActivity;
import com.solretix.carjob.activity.TestPickerActivity;
import com.solretix.carjob.activity.VideoPlayerHorizontalActivity;
import com.solretix.carjob.activity.XutilDemoActivity;
import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.util.SpUtils;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import server.CarServer;

/** The screens nothing in the app starts, run from an Intent with the extras their code reads. */
@RunWith(RobolectricTestRunner.class)
public class OrphanScreensTest {

	/**
	 * Kept from setUp so xutilsDemo can stop this same server partway through and check how the
	 * screen reports failed requests.
	 */
	private CarServer server;

	@Before
	public void setUp() {
		// Started fresh before every test, so a server stopped or made to answer badly by one test
		// does not carry into the next.
		server = AppHost.startServer();
		AppHost.locate(31.2304, 121.4737);
	}

	/**
	 * Builds the screen with the given Intent and takes it through setup (create, start, resume),
	 * then calls AppHost.settle before returning, so callers read the screen only after that step.
	 */
	private static <T extends Activity> T run(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		AppHost.settle();
		return activity;
	}

	/**
	 * The decor view covers the whole window, so text clicks and text reads reach the title bar as
	 * well as the content.
	 */
	private static View screen(Activity activity) {
		return activity.getWindow().getDecorView();
	}

	// X: the xUtils demo loads an image (this server has none at the demo's address), sends por 100 alone and through the request queue, and opens a job page
	@Test
	public void xutilsDemo() {
		XutilDemoActivity demo = run(XutilDemoActivity.class, new Intent());
		AppHost.click(screen(demo), "加载图片");
		assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
		AppHost.click(screen(demo), "标题栏");
		AppHost.click(screen(demo), "职位列表");
		// One toast so far, the 加载失败 from the image; the two requests that follow add none while
		// the server answers.
		assertEquals(1, ShadowToast.shownToastCount());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		AppHost.click(screen(demo), "职位详情");
		// The Intent the demo started is run as a JobDetailActivity, which shows that the click
		// built a working job page Intent.
		assertTrue(AppHost.texts(run(JobDetailActivity.class, shadowOf(demo).getNextStartedActivity())).contains("职位详情"));

		server.stop(); // with the server gone both requests report their failure
		AppHost.click(screen(demo), "标题栏");
		AppHost.click(screen(demo), "职位列表");
		// Three toasts: the image one plus one for each of the two failed requests.
		assertEquals(3, ShadowToast.shownToastCount());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		AppHost.answerAll(""); // an empty reply is a server error
		AppHost.click(screen(demo), "标题栏");
		assertEquals("服务器异常 ，请稍后重试", ShadowToast.getTextOfLatestToast());
	}

	// X: the company map navigates to the destination it is given, through the Baidu Map app or else any map app
	@Test
	public void companyMapNavigates() throws Exception {
		// The geo URI the map is expected to build from the latitude and longitude extras; it is
		// registered with a fake map app below so that it resolves to an activity.
		Intent geo = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:39.9289,116.4617"));
		ResolveInfo mapApp = new ResolveInfo();
		mapApp.activityInfo = new ActivityInfo();
		mapApp.activityInfo.packageName = "com.example.maps";
		mapApp.activityInfo.name = "Maps";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(geo, mapApp);

		MapActivity map = run(MapActivity.class, new Intent().putExtra("latitude", 39.9289).putExtra("longitude", 116.4617)
				.putExtra("destination", "华驰汽车股份有限公司"));
		assertTrue(AppHost.texts(map).containsAll(Arrays.asList("企业地图", "导航")));
		AppHost.click(screen(map), "导航");
		// Compares only the data, so the test holds whatever action or flags the screen adds, as
		// long as the geo URI is the same.
		assertEquals(geo.getData(), shadowOf(map).getNextStartedActivity().getData());

		// a device place with an address and the Baidu Map app installed: 导航 starts that app on the route
		PackageInfo baiduMap = new PackageInfo();
		baiduMap.packageName = "com.baidu.BaiduMap";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baiduMap);
		Address here = new Address(Locale.CHINA);
		here.setAddressLine(0, "北京市东城区");
		// The constructor is fetched by reflection and made accessible with setAccessible, so the
		// test can build a location from an Address without the location service.
		Constructor<BDLocation> located = BDLocation.class.getDeclaredConstructor(Location.class, Address.class);
		located.setAccessible(true);
		// A new Location("network") has latitude and longitude 0.0, which is why the expected
		// origin is latlng:0.0,0.0, named by the address's first line.
		CarApplication.getInstance().lastLocation = located.newInstance(new Location("network"), here);
		AppHost.click(screen(map), "导航");
		Intent route = shadowOf(map).getNextStartedActivity();
		assertEquals("com.baidu.BaiduMap", route.getPackage());
		// The route is read back from query parameters, for example origin becomes
		// latlng:0.0,0.0|name:北京市东城区 from the device place set above.
		assertEquals("latlng:0.0,0.0|name:北京市东城区", route.getData().getQueryParameter("origin"));
		assertEquals("latlng:39.9289,116.4617|name:华驰汽车股份有限公司", route.getData().getQueryParameter("destination"));
	}

	// X: a company's jobs, ten a page; a row opens the job; an empty next page ends the list
	@Test
	public void allJobsOfACompany() {
		// The list reads the company from SpUtils rather than from the Intent, so the id must be
		// stored before the screen is built.
		SpUtils.putValue(RuntimeEnvironment.getApplication(), "KEY_COMPANY_ID", "1");
		AllJobActivity all = run(AllJobActivity.class, new Intent());
		ListView list = (ListView) all.findViewById(R.id.alljob_listview);
		assertTrue(AppHost.texts(all).containsAll(Arrays.asList("车身设计工程师", "20-30万", "工艺工程师", "质量工程师")));
		// Clicks the row at position 1 with id 1; the screen then stores job_id 1 in SpUtils and
		// starts JobDetailActivity, both checked below.
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals(JobDetailActivity.class.getName(), shadowOf(all).getNextStartedActivity().getComponent().getClassName());
		assertEquals("1", SpUtils.getValue(all, "job_id", ""));

		all.onLoadMore(); // the list's own call when it is scrolled to its end
		AppHost.settle();
		assertEquals("已经全部加载完毕", ShadowToast.getTextOfLatestToast());
		// The empty page does not clear the rows already shown.
		assertTrue(AppHost.texts(all).contains("车身设计工程师"));

		AppHost.answerAll(""); // a failed load-more gives its page back, so the next one asks for it again
		all.onLoadMore();
		AppHost.settle();
		assertEquals("服务器异常 ，请稍后重试", ShadowToast.getTextOfLatestToast());
		// currentPage is private, so it is read through OpportunityTest.get; 2 is the page the
		// failed request asked for.
		assertEquals(2, OpportunityTest.get(all, "currentPage"));
	}

	// X: the landscape player plays the video it is given
	@Test
	public void landscapePlayerPlays() {
		String url = "http://video.carjob.example/intro.mp4";
		// Registers the URL with a duration of 80000 ms and a preparation delay of 0; 80000 ms is
		// 1 minute 20 seconds, which the controls show as 00:01:20.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(80000, 0));
		VideoPlayerHorizontalActivity player = run(VideoPlayerHorizontalActivity.class, new Intent().putExtra("videoUrl", url));
		// The play button starts playback; settle lets the player get past preparing, so the
		// loading view is gone when checked.
		player.findViewById(R.id.ivPlay).performClick();
		AppHost.settle();
		player.findViewById(R.id.surface).performClick(); // a tap shows the controls that playing hid
		assertTrue(AppHost.texts(player).contains("00:01:20"));
		assertEquals(View.GONE, player.findViewById(R.id.ivLoading).getVisibility());
	}

	// X: paused, left and come back to, the landscape player stays paused at its place; closed, its ticks stop
	@Test
	public void landscapePlayerStaysPausedWhenTheUserComesBack() {
		String url = "http://video.carjob.example/intro.mp4";
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(80000, 0));
		// The controller itself is handed over, not the activity, so MediaTest can drive pause,
		// stop, resume and destroy on it.
		MediaTest.pauseLeaveAndComeBack(Robolectric.buildActivity(VideoPlayerHorizontalActivity.class, new Intent().putExtra("videoUrl", url)).setup());
	}

	// X: the enterprise detail screen has no content of its own: the title bar only
	@Test
	public void enterpriseDetailIsEmpty() {
		EnterpriseDetailActivity detail = run(EnterpriseDetailActivity.class, new Intent());
		assertFalse(detail.isFinishing());
		// No texts at all means nothing was loaded or shown beyond the bare title bar, while the
		// screen still does not finish itself.
		assertTrue(AppHost.texts(detail).isEmpty());
	}

	// X: the dialog sample turns the open dialog into its result, confirmed or cancelled
	@Test
	public void sweetDialogSample() {
		SweetDialogSampleActivity sample = run(SweetDialogSampleActivity.class, new Intent());
		AppHost.click(screen(sample), "Delete with confirm");
		assertTrue(AppHost.texts(AppHost.dialog()).contains("Are you sure?"));
		// After the confirm button, the same dialog is expected to show the deleted result and an
		// OK button.
		AppHost.click(AppHost.dialog(), "Yes,delete it!");
		assertTrue(AppHost.texts(AppHost.dialog()).containsAll(Arrays.asList("Deleted!", "Your imaginary file has been deleted!", "OK")));

		AppHost.click(screen(sample), "Delete with confirm or cancel");
		AppHost.click(AppHost.dialog(), "No,cancel plx!");
		assertTrue(AppHost.texts(AppHost.dialog()).containsAll(Arrays.asList("Cancelled!", "Your imaginary file is safe :)")));
	}

	// X: the picker sample offers the countries, reports a pick and reopens at it
	@Test
	public void pickerSample() {
		TestPickerActivity picker = run(TestPickerActivity.class, new Intent());
		View panel = picker.findViewById(R.id.test_picker_view);
		AppHost.click(screen(picker), "选择国家");
		assertTrue(AppHost.texts(panel).containsAll(Arrays.asList("中国", "德国", "美国")));
		// The country list is the panel's first child.
		ListView countries = (ListView) ((android.view.ViewGroup) panel).getChildAt(0);
		countries.performItemClick(countries.getChildAt(3), 3, 3);
		assertEquals("德国", ShadowToast.getTextOfLatestToast());
		assertFalse(panel.isShown());
		// Reopening keeps the row last picked as checked, position 3, the 德国 row.
		AppHost.click(screen(picker), "选择国家");
		assertEquals(3, countries.getCheckedItemPosition());
	}
}
