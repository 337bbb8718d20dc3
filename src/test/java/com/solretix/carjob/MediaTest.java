/*
 * Robolectric tests of Mine's video and photo features: recording, picking, uploading, deleting
 * and playing media against the host server. The camera, recorder, player, media store and network
 * are all simulated. setUp registers the Media provider under the "media" authority, so MediaStore
 * URIs the app queries or inserts reach its in-memory rows. The static helpers build phone files,
 * surface events and popup choices, and the tests chain them in the app's own order: choose, open
 * the screen, raise its surface, click. Three nested shadows, each switched on by one test's
 * @Config, make the camera or recorder fail.
 */
package com.solretix.carjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solretix.carjob.activity.HomeActivity;
import com.solretix.carjob.activity.ImagePagerActivity;
import com.solretix.carjob.activity.PhotosAndVideosGridActivity;
import com.solretix.carjob.activity.VideoOperationActivity;
import com.solretix.carjob.activity.VideoPlayerActivity;
import com.solretix.carjob.entity.VideoVo;
import com.solretix.carjob.fragment.MineFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** P2 to P7: the video and the photos of Mine, with the camera, recorder, player, media store and network of the host. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {

	/** The phone's media store: rows of every table in one list; an insert without a file gets one in external storage. */
	public static class Media extends ContentProvider {
		/**
		 * Holds rows of images and videos alike; each row's "uri" value names its table, and its
		 * position in the list is its _id less one.
		 */
		final List<ContentValues> rows = new ArrayList<ContentValues>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			for (ContentValues row : rows) {
				String table = row.getAsString("uri");
				boolean match = uri.toString().equals(table) || uri.toString().equals(table + "/" + row.getAsString("_id"));
				if (match && (selection == null || args[0].equals(row.getAsString(selection.replace("=?", ""))))) {
					Object[] values = new Object[projection.length];
					for (int i = 0; i < values.length; i++) {
						values[i] = row.get(projection[i]);
					}
					cursor.addRow(values);
				}
			}
			return cursor;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			ContentValues row = new ContentValues(values);
			row.put("_id", rows.size() + 1);
			row.put("uri", uri.toString());
			if (!row.containsKey("_data")) {
				row.put("_data", new File(Environment.getExternalStorageDirectory(), "IMG_" + rows.size() + ".jpg").getAbsolutePath());
			}
			rows.add(row);
			return ContentUris.withAppendedId(uri, rows.size());
		}

		/**
		 * Relies on the _id being the list position plus one, as insert assigns it; an id from any
		 * other URI will not match its row.
		 */
		String path(Uri uri) {
			return rows.get((int) ContentUris.parseId(uri) - 1).getAsString("_data");
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** A camera that cannot be opened, as when the user denied the permission. */
	@Implements(Camera.class)
	public static class RefusedCamera extends ShadowCamera {
		@Implementation
		protected static Camera open(int id) {
			throw new RuntimeException("Fail to connect to camera service");
		}
	}

	/** A recorder that cannot start, as when another app holds the camera. */
	@Implements(MediaRecorder.class)
	public static class BusyRecorder extends ShadowMediaRecorder {
		@Implementation
		@Override
		protected void start() {
			throw new RuntimeException("start failed.");
		}
	}

	/** A recorder that has no data yet: stop throws, as a device's does right after start. */
	@Implements(MediaRecorder.class)
	public static class EmptyRecorder extends ShadowMediaRecorder {
		@Implementation
		@Override
		protected void stop() {
			throw new RuntimeException("stop failed.");
		}
	}

	/**
	 * A new provider is registered for each test in setUp, so rows never carry over between tests.
	 */
	Media media;

	@Before
	public void setUp() {
		// The login and the mounted storage must precede any screen, as the app reads both when
		// Mine or the camera opens.
		AppHost.startServer();
		MineTest.login("1");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registered under the "media" authority, which is the MediaStore authority, so the app's
		// media queries land on this provider.
		media = Robolectric.setupContentProvider(Media.class, "media");
		// Only camera 0, facing back, exists unless a test adds another, as
		// cameraSwitchesBetweenBackAndFront does.
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		ShadowCamera.addCameraInfo(0, back);
		ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_480P,
				ShadowCamcorderProfile.createProfile(30, 1, 2, 3, 1000000, 30, 640, 480, 1, 64000, 44100, 1));
		// the host's videos are 640x480 (Robolectric's player reports no size of its own)
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			@Override
			public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
				ReflectionHelpers.setField(shadow, "videoWidth", 640);
				ReflectionHelpers.setField(shadow, "videoHeight", 480);
				shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT); // as a device, a call in a wrong state throws
			}
		});
		// Wi-Fi by default, so uploads and playback go ahead without the mobile-data question
		// unless a test changes the network.
		network(ConnectivityManager.TYPE_WIFI);
	}

	@After
	public void tearDown() {
		MineTest.closeHome();
	}

	/** -1: no network; otherwise the type of the connected one. */
	static void network(int type) {
		// Setting null as the active network info is how "no network" is shown to the app.
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(type < 0 ? null
				: ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** A file of the phone, in external storage; a video also becomes playable, with a first frame. */
	static File file(String name, long bytes) throws Exception {
		return file(new File(Environment.getExternalStorageDirectory(), name), bytes);
	}

	/**
	 * The parent folders are created first because paths such as DCIM/ do not exist in a fresh
	 * external storage. A .jpg becomes a real 64x48 JPEG that decodes; any other name becomes a
	 * file of the given length, registered as playable for 5 s with a frame at time 1 for the
	 * metadata retriever, which the upload uses for its cover.
	 */
	static File file(File file, long bytes) throws Exception {
		file.getParentFile().mkdirs();
		if (file.getName().endsWith(".jpg")) {
			FileOutputStream out = new FileOutputStream(file);
			Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} else {
			RandomAccessFile out = new RandomAccessFile(file, "rw");
			out.setLength(bytes);
			out.close();
			playable(file.getAbsolutePath(), 5000);
			ShadowMediaMetadataRetriever.addFrame(file.getAbsolutePath(), 1, Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
		}
		return file;
	}

	static void playable(String source, int durationMs) {
		// The second MediaInfo argument is the preparation delay, so prepare finishes at once.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
	}

	/**
	 * The store keeps the duration in milliseconds: 30 s is stored as 30000, which the grid shows
	 * as 00:30.
	 */
	void phoneVideo(String name, int seconds, long bytes) throws Exception {
		ContentValues row = new ContentValues();
		row.put("_data", file(name, bytes).getAbsolutePath());
		row.put("duration", seconds * 1000);
		row.put("_size", bytes);
		media.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
	}

	/**
	 * The size 0 is ignored, as a .jpg is written as a real image.
	 */
	void phonePhoto(String name) throws Exception {
		ContentValues row = new ContentValues();
		row.put("_data", file(name, 0).getAbsolutePath());
		media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
	}

	/** The surface of a screen comes up. */
	static void surfaceReady(Activity activity, int id) {
		// Every callback the screen registered on the fake holder gets surfaceCreated, which is
		// when the screens open their camera or player.
		SurfaceView view = (SurfaceView) activity.findViewById(id);
		for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(shadowOf(view).getFakeSurfaceHolder());
		}
		AppHost.settle();
	}

	/** The surface of a screen goes, as when the user leaves it. */
	static void surfaceGone(Activity activity, int id) {
		// Unlike surfaceReady, nothing is settled afterwards; the caller's next lifecycle step
		// runs any queued work.
		SurfaceView view = (SurfaceView) activity.findViewById(id);
		for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceDestroyed(shadowOf(view).getFakeSurfaceHolder());
		}
	}

	/** Plays 3 s, pauses, leaves the player and comes back: it stays paused there; closed, it leaves no tick behind. */
	static void pauseLeaveAndComeBack(ActivityController<? extends Activity> shown) {
		// The screen's private mediaPlayer and handler fields are read by reflection, so renaming
		// them breaks this helper.
		Activity screen = shown.get();
		surfaceReady(screen, R.id.surface);
		AppHost.pass(Duration.ofSeconds(3));
		MediaPlayer player = ReflectionHelpers.getField(screen, "mediaPlayer");
		screen.findViewById(R.id.ivPlay).performClick();
		// After 3 s of play the position must be at least 3000 ms, so the player ran before the
		// pause.
		int at = player.getCurrentPosition();
		assertTrue(at >= 3000);
		// The lifecycle goes down before the surface goes, and comes back up before the surface
		// returns, in the order a device uses when the user leaves and comes back.
		shown.pause().stop();
		surfaceGone(screen, R.id.surface);
		shown.restart().resume();
		surfaceReady(screen, R.id.surface);
		assertFalse(player.isPlaying());
		assertEquals(at, player.getCurrentPosition());
		// Once destroyed, no progress tick may stay queued on the handler, or it would run against
		// a released player.
		shown.pause().stop().destroy();
		Handler ticks = ReflectionHelpers.getField(screen, "handler");
		assertFalse(ticks.hasCallbacks(ReflectionHelpers.<Runnable>getField(screen, "progressUpdater")));
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		// Fails if the app started some other screen, before the intent is used to open the
		// expected one.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return MineListsTest.open(type, intent);
	}

	/** Mine's add-popup of the video page (video) or of the first photo page, and one of its choices. */
	static void choose(HomeActivity home, boolean video, String choice) {
		// The add popup hangs on the no-video tip, which is shown only while the profile has no
		// video.
		if (video) {
			assertFalse(videoShown(home));
		}
		home.findViewById(video ? R.id.llNoVideo : R.id.llNoPhoto).performClick();
		AppHost.settle();
		AppHost.click(MineListsTest.screen(home), choice);
	}

	/** Mine's video page (the user turns to it) shows a video (true) or the no-video tip. */
	static boolean videoShown(HomeActivity home) {
		((RadioButton) home.findViewById(R.id.rbVideo)).performClick();
		AppHost.settle();
		return home.findViewById(R.id.llNoVideo).getVisibility() == View.GONE;
	}

	/** Photos on Mine's photo pages (the pages the pager holds). */
	static int photosShown() {
		// Only pages the pager has created are counted, and a page without the no-photo tip counts
		// as no photo.
		ViewGroup pager = (ViewGroup) MineFragment.getInstance().getView().findViewById(R.id.viewPager);
		int shown = 0;
		for (int i = 0; i < pager.getChildCount(); i++) {
			View tip = pager.getChildAt(i).findViewById(R.id.llNoPhoto);
			shown += tip != null && tip.getVisibility() == View.GONE ? 1 : 0;
		}
		return shown;
	}

	static JSONObject mineOnServer() {
		// Asks the server for user 1's profile with "por" 700; the tests read its "video", "img"
		// and "imgHost" values.
		return JSON.parseObject(MineTest.send(null, "por", "700", "userId", "1"));
	}

	static VideoOperationActivity startRecording(HomeActivity home) throws Exception {
		choose(home, true, "拍摄");
		VideoOperationActivity recorder = open(VideoOperationActivity.class, shadowOf(home).getNextStartedActivity());
		surfaceReady(recorder, R.id.surfaceVideoPop);
		recorder.findViewById(R.id.ivRecordVideoStart).performClick();
		AppHost.settle();
		// The shadow recorder writes nothing, so the file is made where the screen expects the
		// recording: 4096 bytes, playable and with a first frame.
		file(new File(recorder.getExternalCacheDir(), "video/myvideo.mp4"), 4096); // what the recorder wrote
		return recorder;
	}

	static VideoOperationActivity recordVideo(HomeActivity home) throws Exception {
		VideoOperationActivity recorder = startRecording(home);
		// A second click on the same button stops the recording that startRecording began.
		recorder.findViewById(R.id.ivRecordVideoStart).performClick();
		AppHost.settle();
		return recorder;
	}

	// P2: at 45 s the recording stops by itself and keeps its 45 s as the duration it uploads
	@Test
	public void recordingStopsAtTheLimitWithItsDuration() throws Exception {
		VideoOperationActivity recorder = startRecording(MineTest.mine());
		// recordedSeconds and the CountdownTask class are private to the app, so both are reached
		// by reflection; a rename there breaks this test.
		Field seconds = VideoOperationActivity.class.getDeclaredField("recordedSeconds");
		seconds.setAccessible(true);
		// Set to the limit so that the one tick run below is the one that stops the recording.
		seconds.setInt(recorder, 45);
		Constructor<?> tick = Class.forName("com.solretix.carjob.activity.CountdownTask").getDeclaredConstructor(VideoOperationActivity.class);
		tick.setAccessible(true);
		((Runnable) tick.newInstance(recorder)).run(); // the wall-clock timer's tick at 45 s
		AppHost.settle();
		assertTrue(AppHost.texts(recorder).containsAll(Arrays.asList("重拍", "上传视频")));
		Field video = VideoOperationActivity.class.getDeclaredField("video");
		video.setAccessible(true);
		assertEquals(45, ((VideoVo) video.get(recorder)).getDuration());
	}

	// P2
	@Test
	public void recordedVideoIsUploadedWithItsCoverAfterTheMobileDataQuestion() throws Exception {
		HomeActivity home = MineTest.mine();
		VideoOperationActivity recorder = recordVideo(home);
		assertTrue(AppHost.texts(recorder).containsAll(Arrays.asList("重拍", "上传视频"))); // the title may still count seconds: ticks come from a wall-clock timer

		// A mobile connection is what makes the upload ask before sending.
		network(ConnectivityManager.TYPE_MOBILE);
		AppHost.click(MineListsTest.screen(recorder), "上传视频");
		assertTrue(AppHost.texts(AppHost.dialog()).contains("当前网络不是wifi网络,您要继续上传吗？"));
		AppHost.click(AppHost.dialog(), "确定");
		assertTrue(AppHost.texts(recorder).contains("上传成功，点击返回"));
		// The first video on the server must be the one just uploaded, with both the video and its
		// cover stored.
		JSONObject video = mineOnServer().getJSONArray("video").getJSONObject(0);
		assertTrue(video.getString("url").endsWith(".mp4"));
		assertTrue(video.getString("img_url").endsWith(".jpg"));
		assertTrue(videoShown(home));
		assertEquals(View.VISIBLE, home.findViewById(R.id.ivPlay).getVisibility());
		AppHost.click(MineListsTest.screen(recorder), "上传成功，点击返回");
		assertTrue(recorder.isFinishing());
	}

	@Test
	public void uploadNeedsANetworkAndCancelKeepsTheVideoAndRetakeRecordsAgain() throws Exception {
		VideoOperationActivity recorder = recordVideo(MineTest.mine());
		// With no network the upload stops at a toast, before the mobile-data question.
		network(-1);
		AppHost.click(MineListsTest.screen(recorder), "上传视频");
		assertEquals("当前没有网络", ShadowToast.getTextOfLatestToast());
		network(ConnectivityManager.TYPE_MOBILE);
		AppHost.click(MineListsTest.screen(recorder), "上传视频");
		AppHost.click(AppHost.dialog(), "取消");
		assertTrue(AppHost.texts(recorder).contains("上传视频"));
		// Cancelling the question sends nothing to the server.
		assertEquals(0, mineOnServer().getJSONArray("video").size());
		AppHost.click(MineListsTest.screen(recorder), "重拍");
		// A retake restarts the countdown from 45 s.
		assertTrue(AppHost.texts(recorder).contains("45秒"));
	}

	@Test
	public void cameraSwitchesBetweenBackAndFront() {
		Camera.CameraInfo front = new Camera.CameraInfo();
		front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
		ShadowCamera.addCameraInfo(1, front);
		// The assertions read back through this Parameters object, so they rely on the shadow
		// handing the same parameters to every open of camera 0.
		Camera.Parameters back = Camera.open(0).getParameters();
		// Set before the screen opens, so the front camera's preview size is chosen from these
		// two.
		Camera.open(1).getParameters().set("preview-size-values", "176x144,320x288"); // the front camera's own sizes
		VideoOperationActivity recorder = MineListsTest.open(VideoOperationActivity.class);
		surfaceReady(recorder, R.id.surfaceVideoPop);
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
		assertEquals("320x240", back.get("preview-size")); // the first of its sizes, not turned
		recorder.findViewById(R.id.ivCameraSWitch).performClick();
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		// The front camera takes the first of its own two sizes.
		assertEquals("176x144", Camera.open(1).getParameters().get("preview-size"));
		recorder.findViewById(R.id.ivCameraSWitch).performClick();
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
	}

	@Test
	@Config(shadows = MediaTest.RefusedCamera.class)
	public void recordIsNotStartedWithoutACamera() {
		VideoOperationActivity recorder = MineListsTest.open(VideoOperationActivity.class);
		surfaceReady(recorder, R.id.surfaceVideoPop);
		// The toast comes from opening the camera when the surface comes up.
		assertEquals("您的手机可能没有给我们录像的权限", ShadowToast.getTextOfLatestToast());
		recorder.findViewById(R.id.ivRecordVideoStart).performClick();
		// The start click does not record: the countdown still shows its full 45 s.
		assertTrue(AppHost.texts(recorder).contains("45秒"));
	}

	@Test
	@Config(shadows = MediaTest.BusyRecorder.class)
	public void recordingThatCannotStartReturnsToTheCamera() {
		VideoOperationActivity recorder = MineListsTest.open(VideoOperationActivity.class);
		surfaceReady(recorder, R.id.surfaceVideoPop);
		recorder.findViewById(R.id.ivRecordVideoStart).performClick();
		assertEquals("录像失败，请重试", ShadowToast.getTextOfLatestToast());
		// After the failed start the switch button is visible again, so the screen is back to its
		// preview.
		assertTrue(recorder.findViewById(R.id.ivCameraSWitch).isShown()); // the camera's preview again, ready to record
	}

	@Test
	@Config(shadows = MediaTest.EmptyRecorder.class)
	public void screenClosedRightAfterTheRecordingStarts() {
		// Built directly rather than through MineListsTest.open, as the test drives the lifecycle
		// down itself.
		ActivityController<VideoOperationActivity> shown = Robolectric.buildActivity(VideoOperationActivity.class).setup();
		surfaceReady(shown.get(), R.id.surfaceVideoPop);
		shown.get().findViewById(R.id.ivRecordVideoStart).performClick();
		// The screen is dismissed while recording, so its stop of the recorder hits the throwing
		// stop of EmptyRecorder.
		shown.get().findViewById(R.id.ivDismissPop).performClick();
		shown.pause().stop().destroy();
		// Destroying the screen must finish despite that throw.
		assertTrue(shown.get().isDestroyed());
	}

	@Test
	public void recordedVideoWithoutAFrameFailsToUploadItsCover() throws Exception {
		VideoOperationActivity recorder = startRecording(MineTest.mine());
		String path = new File(recorder.getExternalCacheDir(), "video/myvideo.mp4").getAbsolutePath();
		// Registered after startRecording made the file with a frame; this exception makes reading
		// the frame fail, so no cover can be made.
		ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(path), new IllegalArgumentException("no frame"));
		recorder.findViewById(R.id.ivRecordVideoStart).performClick();
		AppHost.settle();
		AppHost.click(MineListsTest.screen(recorder), "上传视频");
		assertTrue(AppHost.texts(recorder).contains("上传失败，点击返回"));
	}

	@Test
	public void phoneVideoThatCannotBeReadIsNotPlayed() {
		String path = new File(Environment.getExternalStorageDirectory(), "DCIM/gone.mp4").getAbsolutePath();
		// Any player given this path throws on setDataSource, as a device does for a file it
		// cannot read.
		ShadowMediaPlayer.addException(DataSource.toDataSource(path), new IOException("setDataSource failed."));
		VideoVo video = new VideoVo();
		video.setVideoPath(path);
		// The VideoVo travels as an extra keyed by its canonical class name, which is the key the
		// screen reads.
		VideoOperationActivity preview = MineListsTest.open(VideoOperationActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), VideoOperationActivity.class).putExtra(VideoVo.class.getCanonicalName(), video));
		surfaceReady(preview, R.id.surfaceVideoPop);
		// The screen stays in preview with its upload button rather than failing when the player
		// cannot load the file.
		assertTrue(AppHost.texts(preview).containsAll(Arrays.asList("预览", "上传视频")));
	}

	// P3
	@Test
	public void phoneVideoIsPickedAndUploaded() throws Exception {
		// Inserted before Mine opens, so the grid's query finds it as its only video.
		phoneVideo("DCIM/clip.mp4", 30, 4096);
		HomeActivity home = MineTest.mine();
		choose(home, true, "从手机中选择");
		PhotosAndVideosGridActivity grid = open(PhotosAndVideosGridActivity.class, shadowOf(home).getNextStartedActivity());
		assertTrue(AppHost.texts(grid).contains("00:30"));
		GridView cells = (GridView) grid.findViewById(R.id.gvPhoto);
		// Clicking cell 0 selects the only video before confirming.
		cells.performItemClick(cells.getChildAt(0), 0, 0);
		AppHost.click(MineListsTest.screen(grid), "确定");
		assertTrue(grid.isFinishing());
		// The grid finishes and starts the upload screen in preview mode with the choice to pick
		// again.
		VideoOperationActivity upload = open(VideoOperationActivity.class, shadowOf(grid).getNextStartedActivity());
		surfaceReady(upload, R.id.surfaceVideoPop);
		assertTrue(AppHost.texts(upload).containsAll(Arrays.asList("预览", "重新选择")));
		AppHost.click(MineListsTest.screen(upload), "上传视频");
		assertTrue(AppHost.texts(upload).contains("上传成功，点击返回"));
		assertEquals(1, mineOnServer().getJSONArray("video").size());
		AppHost.click(MineListsTest.screen(upload), "上传成功，点击返回");
		assertTrue(upload.isFinishing());
	}

	@Test
	public void phoneVideoMustBeChosenAtMostFortyFiveSecondsAndThirtyMegabytes() throws Exception {
		// Cells follow insertion order: cell 0 is the 46 s video, cell 1 the 40 s one of 31 MiB
		// (32505856 bytes), over the 30 MB limit.
		phoneVideo("DCIM/long.mp4", 46, 4096);
		phoneVideo("DCIM/big.mp4", 40, 31L * 1024 * 1024);
		PhotosAndVideosGridActivity grid = MineListsTest.open(PhotosAndVideosGridActivity.class);
		GridView cells = (GridView) grid.findViewById(R.id.gvPhoto);
		String[] toasts = { "您还没有选择视频", "最多可以上传45s视频", "视频大小不能大于30M" };
		// Pass 0 confirms with nothing chosen; pass 1 picks cell 0 and gets the duration refusal;
		// pass 2 picks cell 1 and gets the size refusal. Each pass picks one more cell before its
		// confirm.
		for (int i = 0; i < 3; i++) {
			if (i > 0) {
				cells.performItemClick(cells.getChildAt(i - 1), i - 1, i - 1);
			}
			AppHost.click(MineListsTest.screen(grid), "确定");
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
		}
		// None of the refusals closes the grid.
		assertFalse(grid.isFinishing());
	}

	// P4
	@Test
	public void cameraPhotoIsUploadedAndShown() throws Exception {
		HomeActivity home = MineTest.mine();
		choose(home, false, "拍照");
		ShadowActivity.IntentForResult camera = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// The output URI was made by an insert into the Media provider, so media.path finds the
		// default path the insert gave it.
		Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		String path = media.path(output);
		file(new File(path), 0); // the camera app saves the photo there
		assertEquals(0, photosShown());
		// The result carries no data; the app takes the photo from the output URI it passed to the
		// camera.
		shadowOf(home).receiveResult(camera.intent, Activity.RESULT_OK, null);
		AppHost.settle();
		// One photo is shown and one is on the server, so the result both uploads and refreshes
		// the page.
		assertEquals(1, photosShown());
		assertEquals(1, mineOnServer().getJSONArray("img").size());
	}

	@Test
	public void cameraStaysClosedWithoutAnSdCard() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		HomeActivity home = MineTest.mine();
		choose(home, false, "拍照");
		assertEquals("没有sdk卡", ShadowToast.getTextOfLatestToast());
		// No capture intent is started while external storage is missing.
		assertNull(shadowOf(home).getNextStartedActivityForResult());
	}

	// P5
	@Test
	public void phonePhotosArePickedUpToTheFreeSlotsAndUploaded() throws Exception {
		for (int i = 1; i <= 4; i++) {
			phonePhoto("DCIM/p" + i + ".jpg");
		}
		HomeActivity home = MineTest.mine();
		choose(home, false, "从手机中选择");
		ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
		// Mine passes the number of free photo slots to the grid as "maxPicNumToUpload".
		assertEquals(3, pick.intent.getIntExtra("maxPicNumToUpload", 0));
		PhotosAndVideosGridActivity grid = open(PhotosAndVideosGridActivity.class, pick.intent);
		AppHost.click(MineListsTest.screen(grid), "确定");
		assertEquals("您还没有选择图片", ShadowToast.getTextOfLatestToast());
		GridView cells = (GridView) grid.findViewById(R.id.gvPhoto);
		// The fourth click goes over the limit of 3 and is refused with a toast, leaving p1, p2
		// and p3 selected.
		for (int i = 0; i < 4; i++) {
			cells.performItemClick(cells.getChildAt(i), i, i);
		}
		assertEquals("最多可以选择3张", ShadowToast.getTextOfLatestToast());
		// Unselecting the third leaves two, which are the two uploaded.
		cells.performItemClick(cells.getChildAt(2), 2, 2); // unselect the third
		AppHost.click(MineListsTest.screen(grid), "确定");
		assertTrue(grid.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(grid).getResultCode());

		// The grid's result intent is handed back to Mine as the picker's result, and Mine then
		// uploads the chosen photos.
		shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(grid).getResultIntent());
		AppHost.settle();
		assertEquals(2, photosShown());
		JSONObject mine = mineOnServer();
		assertEquals(2, mine.getJSONArray("img").size());
		for (Object image : mine.getJSONArray("img")) {
			// Each stored url, joined to imgHost, must serve a non-empty file.
			assertNotEquals(0, served(mine.getString("imgHost") + ((JSONObject) image).getString("url")));
		}
	}

	@Test
	public void unreadablePhotoIsSkippedAndTheOtherUploaded() throws Exception {
		// Robolectric otherwise decodes any bytes, so without this the broken file would read as
		// an image.
		ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device, a file that is no image does not decode
		phonePhoto("DCIM/good.jpg");
		File broken = new File(Environment.getExternalStorageDirectory(), "DCIM/broken.jpg");
		Files.write(broken.toPath(), "not an image".getBytes());
		ContentValues row = new ContentValues();
		row.put("_data", broken.getAbsolutePath());
		// Inserted after the good photo, so the good one is cell 0 and the broken one cell 1.
		media.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
		PhotosAndVideosGridActivity grid = MineListsTest.open(PhotosAndVideosGridActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PhotosAndVideosGridActivity.class).putExtra("maxPicNumToUpload", 3));
		GridView cells = (GridView) grid.findViewById(R.id.gvPhoto);
		cells.performItemClick(cells.getChildAt(0), 0, 0);
		cells.performItemClick(cells.getChildAt(1), 1, 1);
		AppHost.click(MineListsTest.screen(grid), "确定");
		assertEquals("照片读取失败", ShadowToast.getTextOfLatestToast());
		assertTrue(grid.isFinishing());
		// The toast reports the broken file, yet the grid still closes and the good photo is
		// uploaded.
		assertEquals(1, mineOnServer().getJSONArray("img").size());
	}

	/** A video and photos already on the profile. */
	static void uploaded(int photos) throws Exception {
		// Each upload goes to the server with "por" 702 for user 1; only the video sends a
		// duration, 5 s, matching the 5 s playable file that file() makes.
		MineTest.send(file("mine.mp4", 4096), "por", "702", "userId", "1", "duration", "5");
		for (int i = 0; i < photos; i++) {
			MineTest.send(file("mine" + i + ".jpg", 0), "por", "702", "userId", "1");
		}
	}

	// P6
	@Test
	public void videoAndPhotoAreDeletedAfterALongPress() throws Exception {
		uploaded(1);
		HomeActivity home = MineTest.mine();
		assertEquals(1, photosShown());
		// A long press on the photo asks before deleting; the same holds for the video below.
		home.findViewById(R.id.ivPhoto).performLongClick();
		AppHost.settle();
		assertTrue(AppHost.texts(home).contains("是否删除此图片？"));
		AppHost.click(MineListsTest.screen(home), "删除");
		assertEquals(0, photosShown());

		assertTrue(videoShown(home));
		home.findViewById(R.id.ivVideoThumbnail).performLongClick();
		AppHost.settle();
		assertTrue(AppHost.texts(home).contains("是否删除此视频？"));
		AppHost.click(MineListsTest.screen(home), "删除");
		assertFalse(videoShown(home));
		JSONObject mine = mineOnServer();
		// Both deletions reached the server, so neither array holds anything.
		assertEquals(0, mine.getJSONArray("video").size() + mine.getJSONArray("img").size());
	}

	// P7
	@Test
	public void videoPlaysOnWifiOrAfterTheQuestionAndPhotosArePaged() throws Exception {
		uploaded(2);
		HomeActivity home = MineTest.mine();
		((RadioButton) home.findViewById(R.id.rbVideo)).performClick();
		AppHost.settle();
		// With no network the play button only shows a toast.
		network(-1);
		home.findViewById(R.id.ivPlay).performClick();
		assertEquals("请检查当前网络状态", ShadowToast.getTextOfLatestToast());
		network(ConnectivityManager.TYPE_MOBILE);
		home.findViewById(R.id.ivPlay).performClick();
		assertTrue(AppHost.texts(AppHost.dialog()).contains("您正在使用非Wi-Fi网络，观看视频将会产生较大资费，确定要继续观看吗?"));
		AppHost.click(AppHost.dialog(), "继续观看");
		// On mobile data the player opens only after the question is confirmed.
		assertEquals(VideoPlayerActivity.class.getName(), MineTest.next(home));
		network(ConnectivityManager.TYPE_WIFI);
		// On Wi-Fi the player starts with no question.
		home.findViewById(R.id.ivPlay).performClick();
		Intent play = shadowOf(home).getNextStartedActivity();
		String url = play.getStringExtra("videoUrl");
		assertTrue(url.startsWith("http://") && url.endsWith(".mp4"));
		// The stream URL is registered as 65 s long, so the duration shows as 00:01:05: 65 s is 1
		// min 5 s.
		playable(url, 65000);
		VideoPlayerActivity player = open(VideoPlayerActivity.class, play);
		surfaceReady(player, R.id.surface);
		assertEquals("00:01:05", MineTest.text(player, R.id.tvDuration));
		// The player opens in landscape, and the title's right button turns it to portrait.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
		player.findViewById(R.id.title_layout).findViewById(R.id.title_right_btn_img).performClick();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.getRequestedOrientation());
		player.findViewById(R.id.surface).performClick();
		// A tap on the picture hides the control bar.
		assertEquals(View.GONE, player.findViewById(R.id.llControll).getVisibility());

		((RadioButton) home.findViewById(R.id.rbPhoto)).performClick();
		AppHost.settle();
		home.findViewById(R.id.ivPhoto).performClick();
		Intent photos = shadowOf(home).getNextStartedActivity();
		ImagePagerActivity pager = open(ImagePagerActivity.class, photos);
		// The pager shows the total count of photos and a 1-based current number: item 1 shows
		// "2".
		assertEquals("2", MineTest.text(pager, R.id.tv_all_pic_num));
		assertEquals("1", MineTest.text(pager, R.id.tv_current_pic_num));
		((ViewPager) pager.findViewById(R.id.my_pager)).setCurrentItem(1);
		assertEquals("2", MineTest.text(pager, R.id.tv_current_pic_num));
		((ViewPager) pager.findViewById(R.id.my_pager)).setCurrentItem(0);
		((ViewGroup) pager.findViewById(R.id.my_pager)).getChildAt(0).performClick();
		assertTrue(pager.isFinishing());
	}

	@Test
	public void pausedVideoStaysPausedWhenTheUserComesBack() {
		// 65 s of media is more than the 3 s the helper plays before pausing.
		playable("http://files.example/mine.mp4", 65000);
		pauseLeaveAndComeBack(Robolectric.buildActivity(VideoPlayerActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class).putExtra("videoUrl", "http://files.example/mine.mp4")).setup());
	}

	@Test
	public void videoWithoutALengthIsNotPlayed() {
		// A duration of 0 is what the player screen refuses, with a toast before it finishes.
		playable("http://files.example/none.mp4", 0);
		VideoPlayerActivity player = MineListsTest.open(VideoPlayerActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class).putExtra("videoUrl", "http://files.example/none.mp4"));
		surfaceReady(player, R.id.surface);
		assertEquals("该视频不能播放", ShadowToast.getTextOfLatestToast());
		assertTrue(player.isFinishing());
	}

	/** Bytes of a file the server keeps. */
	static int served(String url) throws Exception {
		// The whole body is read, so its length is the size of the stored file; an error status
		// throws from getInputStream and fails the test.
		java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
		byte[] body = connection.getInputStream().readAllBytes();
		return body.length;
	}
}
