// Stand-in for afinal's AsyncTask, written from this app's calls: execute / c(params) runs a() (on
// pre-execute) on the calling thread, a(params) (do in background) on a background thread, then
// a(result) (on post-execute) on the main looper.
package net.tsz.afinal.core;

import android.os.Handler;
import android.os.Looper;

public abstract class AsyncTask<Params, Progress, Result> {

	protected void a() {
	}

	protected abstract Result a(Params... params);

	protected void a(Result result) {
	}

	@SafeVarargs
	public final void execute(final Params... params) {
		a();
		final Handler main = new Handler(Looper.getMainLooper());
		Thread thread = new Thread(new Runnable() {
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
		thread.setDaemon(true);
		thread.start();
	}

	/** execute */
	@SafeVarargs
	public final void c(Params... params) {
		execute(params);
	}
}
