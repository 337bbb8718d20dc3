// Stand-in for afinal's AsyncTask, written from this app's calls: execute(params) runs onPreExecute()
// on the calling thread, doInBackground(params) on a background thread, then onPostExecute(result)
// on the main looper.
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

	protected void onPreExecute() {
	}

	protected abstract Result doInBackground(Params... params);

	protected void onPostExecute(Result result) {
	}

	/**
	 * Returns nothing and allows a second run, where afinal's AsyncTask throws
	 * IllegalStateException, and it has no cancel or publishProgress.
	 */
	@SafeVarargs
	public final void execute(final Params... params) {
		onPreExecute();
		final Handler main = new Handler(Looper.getMainLooper());
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				final Result result = AsyncTask.this.doInBackground(params);
				main.post(new Runnable() {
					@Override
					public void run() {
						AsyncTask.this.onPostExecute(result);
					}
				});
			}
		});
	}
}
