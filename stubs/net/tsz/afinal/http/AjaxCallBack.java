// Stand-in for afinal's AjaxCallBack, written from this app's calls: what a download reports
// (progress, the result, or a failure). The defaults do nothing; subclasses override them.
package net.tsz.afinal.http;

/**
 * Lacks onStart and the progress(boolean, int) setting of afinal's AjaxCallBack.
 */
public abstract class AjaxCallBack<T> {

	public void onLoading(long count, long current) {
	}

	public void onSuccess(T t) {
	}

	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
