/*
 * Robolectric tests of the app's upgrade path and the services it starts at launch. Each test
 * builds the app's own activities and services, then checks the toasts, dialogs, started intents
 * and DownloadManager requests that follow. The download id the app saves in default preferences
 * under downloadIdsdfs ties the update dialog to its DownloadManager request. Tests read that id
 * back before setting a status and sending the completion broadcast by hand. The crash test swaps
 * in a SecurityManager so that the handler's exit becomes a catchable exception, and restores the
 * previous manager in finally. downloadRules restarts the server with an edited seed before it
 * opens a screen, so each step sees the server data it needs.
 */
package com.solretix.carjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.HttpUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.solretix.carjob.activity.HomeActivity;
import com.solretix.carjob.activity.LoginActivity;
import com.solretix.carjob.activity.SettingActivity;
import com.solretix.carjob.app.CarApplication;
import com.solretix.carjob.util.version.UpgradeCrashHandler;
import com.solretix.carjob.util.version.VersionService;
import com.solretix.carjob.util.version.VersionUpgradeActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** U1 to U4: the update check at start, the legacy upgrade screen, the crash handler, the services at start. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

	/**
	 * Android's MIME type for package archives; every install intent these tests catch must carry
	 * it.
	 */
	private static final String APK = "application/vnd.android.package-archive";
	/**
	 * Robolectric gives each test a fresh application, which the preference, DownloadManager and
	 * broadcast calls below all share.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// Each test starts from startServer() with no seed; downloadRules restarts it with an
		// edited seed and then again without one.
		AppHost.startServer();
		// These coordinates are the first fix that servicesStartedByTheApplication expects to see
		// kept (latitude 31.2304).
		AppHost.locate(31.2304, 121.4737);
		// Storage is marked mounted for every test, since downloadRules puts an apk in the public
		// Downloads directory and expects the app to install it from there.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Robolectric's DownloadManager for the test application; its shadow exposes the queued
	 * requests and their count.
	 */
	private DownloadManager downloads() {
		return (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
	}

	// U1: Home offers the newer version; updating downloads it through the DownloadManager and installs it
	@Test
	public void updateAtStartDownloadsAndInstalls() {
		// setup() runs create, start and resume, which starts the update check the dialog
		// assertion below depends on.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		AppHost.settle();
		assertTrue(AppHost.texts(AppHost.dialog()).containsAll(Arrays.asList("发现新版本", "最新版本：2", "1. 新增企业颜值\n2. 修复已知问题")));
		AppHost.click(AppHost.dialog(), "立即更新");
		assertEquals("正在下载", ShadowToast.getTextOfLatestToast());
		// With -1 as the default, an id the app never saved shows up as a missing request rather
		// than as some other request.
		long id = PreferenceManager.getDefaultSharedPreferences(app).getLong("downloadIdsdfs", -1);
		DownloadManager.Request request = shadowOf(downloads()).getRequest(id);
		assertEquals("https://download.carjob.example/carjob-2.apk", shadowOf(request).getUri().toString());

		// The status is set before the broadcast because the app's receiver reads it on arrival;
		// downloadRules sets STATUS_FAILED here and gets the failure path instead.
		shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		// The test sends the broadcast DownloadManager would send, with the saved id, so that the
		// app's receiver runs.
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		AppHost.settle();
		// The application's shadow sees activities started from any context, so the install intent
		// is found whichever context started it.
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(APK, install.getType());
		// Only the file name is checked, because the directory depends on where the download was
		// placed.
		assertTrue(install.getData().getPath().endsWith("/carjob-2.apk"));
		assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
	}

	// U2: the legacy screen hands the address to VersionService, shows the download's progress and closes when the installer opens
	@Test
	public void legacyUpgradeScreenDownloadsAndInstalls() throws Exception {
		// A 50000-byte file of zeros is uploaded first so the server holds something at the
		// download address; its length is checked again on the installed file.
		File apk = File.createTempFile("carjob-2", ".apk");
		Files.write(apk.toPath(), new byte[50000]);
		RequestParams upload = new RequestParams();
		upload.addBodyParameter("por", "702");
		upload.addBodyParameter("userId", "1");
		upload.addBodyParameter("file", apk);
		// A failed upload throws from the callback, so the test stops before the screen opens.
		new HttpUtils().send("https://api.jobs.example/app_v1.0/", upload, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException error, String msg) {
				throw new AssertionError(msg);
			}
		});
		// Settled before the screen opens, since the download below needs the uploaded file on the
		// server.
		AppHost.settle();
		String url = "http://download.carjob.example/files/f1.apk"; // the server keeps its first upload as f1

		// The address travels as the downloadUrl extra; the screen is expected to start
		// VersionService and copy the address into the service's static field.
		VersionUpgradeActivity screen = Robolectric.buildActivity(VersionUpgradeActivity.class, new Intent().putExtra("downloadUrl", url)).setup().get();
		Intent service = shadowOf(screen).getNextStartedService();
		assertEquals(VersionService.class.getName(), service.getComponent().getClassName());
		// The address reaches the service through the static VersionService.downloadUrl, set
		// before the service runs, not through the service intent.
		assertEquals(url, VersionService.downloadUrl);
		// Robolectric only records started services, so the test creates the service itself and
		// delivers one start command (flags 0, start id 1).
		Robolectric.buildService(VersionService.class, service).create().startCommand(0, 1);
		AppHost.settle();
		// Progress at 100 and the 100% label show the screen followed the service's progress to
		// the end of the 50000-byte file.
		assertEquals(100, ((ProgressBar) screen.findViewById(R.id.progressBar1)).getProgress());
		assertTrue(AppHost.texts(screen).contains("100%"));
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(APK, install.getType());
		// A length of 50000 shows the installed file is the whole uploaded one, not an empty or
		// partial file.
		assertEquals(50000, new File(install.getData().getPath()).length());
		// The screen has closed itself once the installer was started.
		assertTrue(screen.isFinishing());
	}

	// U3: a crash on the main thread finishes every open screen and ends the process; on another thread a dialog shows its message
	@Test
	public void crashHandling() throws Exception {
		// Two screens are open, so the handler has to finish every open activity, not just the top
		// one.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		AppHost.settle();
		// The application installs the handler at start, so it is already the default handler
		// before this test touches it.
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		assertTrue(handler instanceof UpgradeCrashHandler);
		// Saved so that finally can put back whatever manager was in place, usually none.
		SecurityManager none = System.getSecurityManager();
		String name = Thread.currentThread().getName();
		System.setSecurityManager(new SecurityManager() { // keeps the test run alive when the handler exits
			// Every other permission check passes, so the rest of the run is unaffected; only exit
			// is refused.
			@Override
			public void checkPermission(java.security.Permission permission) {
			}

			// Turning exit into an exception that carries the status lets the test check for
			// status 0 and then go on.
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			Thread.currentThread().setName("main"); // as on a phone
			// Called directly on the test thread; the rename to main above makes this call take
			// the handler's main-thread path.
			handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
			// Reached only if the handler returns without exiting.
			throw new AssertionError("the process should have exited");
		} catch (SecurityException exited) {
			assertEquals("exit 0", exited.getMessage());
		} finally {
			// Restored in finally so that later tests get the thread's own name and the earlier
			// security manager even when an assertion fails.
			Thread.currentThread().setName(name);
			System.setSecurityManager(none);
		}
		assertTrue(home.isFinishing());
		assertTrue(login.isFinishing());
		// The handler also kills its own process; Robolectric's ShadowProcess records the kill
		// instead of ending the JVM.
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));

		// A real second thread throws uncaught, so the JVM passes the exception to the default
		// handler; join waits until that has happened.
		Thread worker = new Thread(new Runnable() {
			@Override
			public void run() {
				throw new IllegalStateException("worker");
			}
		});
		worker.start();
		worker.join();
		// Settled after join because the dialog has to be shown on the main thread, not on the
		// crashed worker.
		AppHost.settle();
		assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// The dialog's message is the worker's exception message.
		assertEquals("worker", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
	}

	// U4: at start the app installs the crash handler and the image loader, and keeps its first location fix (a call with no place keeps it too)
	@Test
	public void servicesStartedByTheApplication() {
		// No screen is built: the application alone, created by Robolectric for the test, installs
		// the handler, the image loader and the location listener.
		AppHost.settle();
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof UpgradeCrashHandler);
		assertTrue(ImageLoader.getInstance().isInited());
		assertEquals(31.2304, CarApplication.getInstance().lastLocation.getLatitude(), 1e-6);
		AppHost.locate(39.9289, 116.4617);
		// Three seconds is past LocationClient's shortest repeat of 1000 ms, so any further
		// locating would have delivered the new place by now.
		AppHost.pass(Duration.ofSeconds(3));
		assertEquals(31.2304, CarApplication.getInstance().lastLocation.getLatitude(), 1e-6); // stopped after the first fix
		CarApplication.getInstance().locationListener.onReceiveLocation(null); // the service found no place
		assertEquals(31.2304, CarApplication.getInstance().lastLocation.getLatitude(), 1e-6);
	}

	// the download rules: only https .apk addresses (a plain http one is refused); an apk already downloaded installs at once; a failed download is dropped
	@Test
	public void downloadRules() throws Exception {
		JSONObject seed = AppHost.seed();
		// The seed's update address is changed to plain http, and the server is restarted with it
		// before the settings screen asks.
		seed.getJSONObject("update").put("url", "http://download.carjob.example/carjob-2.apk");
		AppHost.startServer(seed);
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		update(settings);
		// The refusal shows only as a toast, and no DownloadManager request is queued.
		assertEquals("下载地址错误", ShadowToast.getTextOfLatestToast());
		assertEquals(0, shadowOf(downloads()).getRequestCount());

		// The default seed's https address passes the check again.
		AppHost.startServer();
		// An empty file with the apk's name in public Downloads counts as already downloaded: the
		// app must install it at once and queue no request.
		File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "carjob-2.apk");
		apk.getParentFile().mkdirs();
		apk.createNewFile();
		update(settings);
		assertEquals(apk.getPath(), shadowOf(app).getNextStartedActivity().getData().getPath());
		assertEquals(0, shadowOf(downloads()).getRequestCount());

		// With the file gone, the same update queues a real DownloadManager request.
		apk.delete();
		update(settings);
		long id = PreferenceManager.getDefaultSharedPreferences(app).getLong("downloadIdsdfs", -1);
		shadowOf(shadowOf(downloads()).getRequest(id)).setStatus(DownloadManager.STATUS_FAILED);
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		AppHost.settle();
		// After a failure the request is removed from DownloadManager, and the saved id is
		// cleared, so it reads back as the -1 default.
		assertEquals(0, shadowOf(downloads()).getRequestCount());
		assertEquals(-1, PreferenceManager.getDefaultSharedPreferences(app).getLong("downloadIdsdfs", -1));
	}

	/** the settings screen's update check, then the dialog's update button */
	private static void update(SettingActivity settings) {
		AppHost.click(settings.getWindow().getDecorView(), "检查更新");
		// Each call opens a fresh dialog, so update can run several times on the same settings
		// screen.
		AppHost.click(AppHost.dialog(), "立即更新");
	}
}
