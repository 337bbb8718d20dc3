package com.solretix.carjob;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import server.CarServer;

/** The host side of a run: the server replacement, waiting for the app's requests, reading screens. */
public final class AppHost {
	private static CarServer server;

	private AppHost() {
	}

	/** Starts the server replacement once per JVM and points the JVM's HTTP proxy at it. */
	public static CarServer server() {
		if (server == null) {
			server = CarServer.start(0);
			CarServer.useAsProxy(server.port());
		}
		return server;
	}

	/** Runs the main looper and the app's requests until neither has work left. */
	public static void settle() {
		ThreadPoolExecutor http = HttpUtils.EXECUTOR;
		do {
			try {
				// the worker runs one task at a time: this one ends after every request sent so far
				http.submit(new Runnable() {
					public void run() {
					}
				}).get();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
		} while (http.getQueue().size() > 0 || http.getActiveCount() > 0);
	}

	/** Lets time pass on the main looper (animations, countdowns), then settles. */
	public static void pass(Duration time) {
		shadowOf(Looper.getMainLooper()).idleFor(time);
		settle();
	}

	/** The texts of the visible text views of a screen, in layout order. */
	public static List<String> texts(Activity activity) {
		List<String> out = new ArrayList<String>();
		collect(activity.getWindow().getDecorView(), out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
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
