// Stand-in for the xUtils HttpUtils, written from this app's calls: sends a form POST (GET when
// setRequestMethod(0) was set) through Apache's SystemDefaultHttpClient, which honours the JVM
// proxy settings, on a background thread, and runs the callback on the main looper. One client per
// instance, so the cookies of its replies persist for it.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.RequestParams;
import com.solretix.carjob.http.HttpRequestQueue;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.SystemDefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class HttpUtils {

	/** the requests' worker thread: one request at a time, in the order they are sent */
	public static final ThreadPoolExecutor EXECUTOR = new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
		@Override
		public Thread newThread(Runnable runnable) {
			Thread thread = new Thread(runnable, "xutils-http");
			thread.setDaemon(true);
			return thread;
		}
	});

	private final DefaultHttpClient client;
	/** 0: GET, otherwise POST */
	private int method = 1;
	private HttpRequestQueue queue;

	public HttpUtils() {
		client = new SystemDefaultHttpClient() {
			// http with a plain socket factory, and https with the SSL factory of the Android classes
			// on the host's class path (the JVM's default TLS context and trust store, browser-compatible
			// host name checks): the default registry asks for an SSL factory method that they do not have.
			@Override
			protected ClientConnectionManager createClientConnectionManager() {
				SchemeRegistry registry = new SchemeRegistry();
				registry.register(new Scheme("http", 80, PlainSocketFactory.getSocketFactory()));
				registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
				PoolingClientConnectionManager manager = new PoolingClientConnectionManager(registry);
				manager.setDefaultMaxPerRoute(10);
				return manager;
			}
		};
		HttpConnectionParams.setConnectionTimeout(client.getParams(), 15000);
		HttpConnectionParams.setSoTimeout(client.getParams(), 15000);
	}

	/** the client, whose cookie store holds the cookies of the replies */
	public HttpClient getHttpClient() {
		return client;
	}

	/** the request method of the following sends: 0 GET, otherwise POST */
	public void setRequestMethod(int method) {
		this.method = method;
	}

	/** after each reply of the following sends, the queue sends its next request */
	public void setRequestQueue(HttpRequestQueue queue) {
		this.queue = queue;
	}

	public void send(String url, RequestParams params, RequestCallBack<String> callback) {
		send(url, params, callback, method, queue);
	}

	/** the one caller's flag has no known meaning here: the request is sent as above */
	public void send(String url, RequestParams params, RequestCallBack<String> callback, boolean flag) {
		send(url, params, callback, method, queue);
	}

	private void send(final String url, final RequestParams params, final RequestCallBack<String> callback,
			final int method, final HttpRequestQueue queue) {
		final Handler main = new Handler(Looper.getMainLooper());
		main.post(new Runnable() {
			@Override
			public void run() {
				callback.onStart();
			}
		});
		// One request at a time here; xUtils runs its requests on a pool of several threads.
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				int status = 0;
				String body = null;
				HttpException error = null;
				try {
					HttpRequestBase request;
					if (method == 0) {
						String query = URLEncodedUtils.format(params.getBodyParams(), "UTF-8");
						request = new HttpGet(query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query);
					} else {
						HttpPost post = new HttpPost(url);
						HttpEntity entity = params.entity();
						post.setEntity(params.hasFiles() ? counting(entity, callback, main) : entity);
						request = post;
					}
					for (Header header : params.headers()) {
						request.addHeader(header);
					}
					HttpResponse response = client.execute(request);
					status = response.getStatusLine().getStatusCode();
					body = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
					if (status >= 300) {
						error = new HttpException(status + " " + response.getStatusLine().getReasonPhrase(), null);
					}
				} catch (Exception e) {
					error = new HttpException(e.toString(), e);
				}
				final int code = status;
				final String reply = body;
				final HttpException failure = error;
				main.post(new Runnable() {
					@Override
					public void run() {
						if (failure == null) {
							callback.onSuccess(new ResponseInfo<String>(reply));
						} else {
							callback.onFailure(failure, failure.getMessage());
							if (Boolean.getBoolean("carjob.trace")) { // -Dcarjob.trace=true: failed requests
								System.out.println("  [http] " + url + " failed: " + failure.getMessage());
							}
						}
						if (queue != null) {
							queue.next(failure == null ? 0 : 2);
						}
					}
				});
			}
		});
	}

	/** wraps an upload body so that the callback hears of its progress (about every 1%) */
	private static HttpEntity counting(HttpEntity entity, final RequestCallBack<String> callback, final Handler main) {
		final long total = entity.getContentLength();
		return new HttpEntityWrapper(entity) {
			@Override
			public void writeTo(OutputStream out) throws IOException {
				super.writeTo(new FilterOutputStream(out) {
					long current;
					long reported;

					@Override
					public void write(int b) throws IOException {
						out.write(b);
						count(1);
					}

					@Override
					public void write(byte[] b, int off, int len) throws IOException {
						out.write(b, off, len);
						count(len);
					}

					private void count(int n) {
						current += n;
						if (current - reported >= total / 100 || current == total) {
							reported = current;
							final long done = current;
							main.post(new Runnable() {
								@Override
								public void run() {
									callback.onLoading(total, done, true);
								}
							});
						}
					}
				});
			}
		};
	}
}
