// Stand-in for afinal's AsyncTask, written from this app's calls: execute / c(params) runs a() (on
// pre-execute) on the calling thread, a(params) (do in background) on a background thread, then
// a(result) (on post-execute) on the main looper.
package net.tsz.afinal.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class AsyncTask<Params, Progress, Result> {

	/** the background thread of the tasks and of FinalHttp's downloads, one at a time */
	public static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
		@Override
		public Thread newThread(Runnable runnable) {
			Thread thread = new Thread(runnable, "afinal");
			thread.setDaemon(true);
			return thread;
		}
	});

	protected void a() {
	}

	protected abstract Result a(Params... params);

	protected void a(Result result) {
	}

	@SafeVarargs
	public final void execute(final Params... params) {
		a();
		final Handler main = new Handler(Looper.getMainLooper());
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				final Result result = AsyncTask.this.a(params);
				main.post(new Runnable() {
					@Override
					public void run() {
						AsyncTask.this.a(result);
					}
				});
			}
		});
	}

	/** execute */
	@SafeVarargs
	public final void c(Params... params) {
		execute(params);
	}
}
