// Stand-in for afinal's FinalHttp, written from this app's calls: download(url, target, callback)
// saves the URL's body to the target file with HttpURLConnection on a background thread and
// reports to the callback on the main looper: onLoading(total, current) about every 1% (when the
// length is known), then onSuccess(file) or onFailure(error, HTTP status or 0, message).
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.core.AsyncTask;
import net.tsz.afinal.http.AjaxCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FinalHttp {

	/**
	 * Returns nothing, so a download can't be stopped, and never calls onStart, whereas afinal's
	 * download returns an HttpHandler with stop() and calls onStart first.
	 */
	public void download(final String url, final String target, final AjaxCallBack<File> callback) {
		final Handler main = new Handler(Looper.getMainLooper());
		AsyncTask.EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				int status = 0;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					status = connection.getResponseCode();
					if (status >= 300) {
						throw new IOException("HTTP " + status + " " + connection.getResponseMessage());
					}
					final long total = connection.getContentLength();
					InputStream in = connection.getInputStream();
					OutputStream out = new FileOutputStream(target);
					byte[] buffer = new byte[8192];
					long current = 0;
					long reported = 0;
					int n;
					while ((n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
						current += n;
						if (total > 0 && (current - reported >= total / 100 || current == total)) {
							reported = current;
							final long done = current;
							main.post(new Runnable() {
								@Override
								public void run() {
									callback.onLoading(total, done);
								}
							});
						}
					}
					out.close();
					in.close();
					connection.disconnect();
					main.post(new Runnable() {
						@Override
						public void run() {
							callback.onSuccess(new File(target));
						}
					});
				} catch (final Exception e) {
					final int errorNo = status;
					main.post(new Runnable() {
						@Override
						public void run() {
							callback.onFailure(e, errorNo, e.getMessage());
						}
					});
				}
			}
		});
	}
}
