/*
 * Test harness shared by the Robolectric suites. It replaces the app's server with a local one,
 * seeded from the seed file or from given JSON, and points the JVM's proxies at it. answerAll can
 * swap that server for one that gives a fixed answer. It drives the app by running the main looper
 * and the two background executors until all of them are idle, and it reads and taps screens by
 * walking the view tree for shown text views. An answerAll server stays in place until the next
 * startServer, and settle must follow each action before its results can be asserted.
 */
package com.solretix.carjob;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.solretix.carjob.fragment.AcFragment;
import com.solretix.carjob.fragment.MineFragment;
import com.solretix.carjob.fragment.OpportunityFragment;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import net.tsz.afinal.core.AsyncTask;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import server.CarServer;

/** The host side of a run: the server replacement, waiting for the app's requests, reading screens. */
public final class AppHost {
	/**
	 * The running seeded server, always stopped before a new one starts, so only one is alive at a
	 * time.
	 */
	private static CarServer server;
	/**
	 * The fixed-answer server set by answerAll; while it is non-null the proxies point at it, and
	 * startServer closes it and drops it.
	 */
	private static ServerSocket other;

	private AppHost() {
	}

	/** Starts the server replacement afresh from its seed and points the JVM's HTTP and HTTPS proxies at it. */
	public static CarServer startServer() {
		// Clearing the tab singletons first means each fresh server comes with a fresh Home, as
		// after a restart.
		clearHomeTabs();
		if (other != null) {
			try {
				other.close();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			other = null;
		}
		if (server != null) {
			server.stop();
		}
		server = CarServer.start(0);
		// Requests keep their real URLs; only the proxy settings send them to this local port.
		CarServer.useAsProxy(server.port());
		return server;
	}

	/** The data of the replacement's seed file, for a test to change and start the server with. */
	public static JSONObject seed() throws IOException {
		// Parsed anew on each call, so a test may change the returned object without touching
		// later tests.
		return JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8));
	}

	/** Starts the server replacement afresh from the given data instead of its seed file. */
	public static CarServer startServer(JSONObject seed) throws IOException {
		// The data goes through a temporary file whose path is passed in the carjob.seed property;
		// the property is cleared in finally, so the next plain startServer reads the seed file
		// again even if this start fails.
		File file = File.createTempFile("seed", ".json");
		file.deleteOnExit();
		Files.write(file.toPath(), seed.toJSONString().getBytes(StandardCharsets.UTF_8));
		System.setProperty("carjob.seed", file.getPath());
		try {
			return startServer();
		} finally {
			System.clearProperty("carjob.seed");
		}
	}

	/** Puts in the replacement's place a server that answers every request with this body (empty, not JSON, another code), until the next startServer. */
	public static void answerAll(final String body) {
		try {
			other = CarServer.serve(0, new HttpHandler() { // over plain HTTP and, behind the same proxy port, TLS
				public void handle(HttpExchange ex) throws IOException {
					// Every request gets the same status and body, whatever its path or method;
					// the request body is closed unread.
					byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
					ex.getRequestBody().close();
					// A length of -1 tells HttpServer there is no body, which is how an empty
					// answer is sent; 0 there would mean chunked encoding.
					ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
					ex.getResponseBody().write(bytes);
					ex.close();
				}
			});
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		// Only the proxy moves; the seeded server keeps running until the next startServer
		// replaces it.
		CarServer.useAsProxy(other.getLocalPort());
	}

	/** As in a new process: Home's tab fragments, kept in static fields, go with the earlier Home screens. */
	public static void clearHomeTabs() {
		try {
			// Each tab keeps its singleton in a private static field named instance; nulling it
			// through reflection keeps a fragment from an earlier Home out of the next test.
			for (Class<?> tab : Arrays.asList(OpportunityFragment.class, AcFragment.class, MineFragment.class)) {
				Field instance = tab.getDeclaredField("instance");
				instance.setAccessible(true);
				instance.set(null, null);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Puts the device at a place, as its network location provider reports it. */
	public static void locate(double latitude, double longitude) {
		Application app = RuntimeEnvironment.getApplication();
		// The location permissions are granted before the fix is reported.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
	}

	/** Runs the main looper and the app's background work until neither has any left. */
	public static void settle() {
		// Each round empties both executors and then runs the main looper. A finished background
		// task may post to the looper, and looper callbacks may submit new background work, so the
		// loop repeats until neither executor has a task queued or running.
		do {
			drain(HttpUtils.EXECUTOR);
			drain(AsyncTask.EXECUTOR);
			shadowOf(Looper.getMainLooper()).idle();
		} while (busy(HttpUtils.EXECUTOR) || busy(AsyncTask.EXECUTOR));
	}

	/** waits until the worker has run every task given to it so far (it runs one at a time) */
	private static void drain(ThreadPoolExecutor worker) {
		try {
			// An empty task submitted and waited on finishes only after every earlier task, since
			// the worker runs one at a time; a failure or interruption becomes an
			// IllegalStateException.
			worker.submit(new Runnable() {
				public void run() {
				}
			}).get();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static boolean busy(ThreadPoolExecutor worker) {
		// Queued and running tasks both count, so work started during the looper run sends settle
		// round again.
		return worker.getQueue().size() > 0 || worker.getActiveCount() > 0;
	}

	/** Lets time pass on the main looper (animations, countdowns), then settles. */
	public static void pass(Duration time) {
		// idleFor advances the looper clock and runs the messages that become due; the settle
		// afterwards finishes the background work they started.
		shadowOf(Looper.getMainLooper()).idleFor(time);
		settle();
	}

	/** Taps the shown view whose text is the given one, under the given root. */
	public static void click(View root, String text) {
		View view = find(root, text);
		if (view == null) {
			// The failure lists the visible texts, so a wrong or missing label is easy to spot.
			throw new AssertionError("no view shows " + text + " in " + texts(root));
		}
		view.performClick();
		settle();
	}

	/** The latest dialog's window, for reading and tapping. */
	public static View dialog() {
		settle();
		// Settling first lets a dialog opened by pending work appear before the latest one is
		// fetched.
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	/** The shown view under the root whose text is the given one, or null. */
	public static View find(View view, String text) {
		if (!view.isShown()) {
			return null;
		}
		// Texts are compared trimmed, depth first in child order, and the first match wins, so
		// with duplicate labels the earlier view in layout order is the one found.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = find(group.getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The texts of the visible text views of a screen, in layout order. */
	public static List<String> texts(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}

	public static List<String> texts(View root) {
		List<String> out = new ArrayList<String>();
		collect(root, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		// Unlike find, this also skips views with no visible rectangle, such as list rows scrolled
		// out of view, so only what a user could see is reported.
		if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			// Empty and blank texts are left out, and the others are stored trimmed.
			if (text != null && text.toString().trim().length() > 0) {
				out.add(text.toString().trim());
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}
}
