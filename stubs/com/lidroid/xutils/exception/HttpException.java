// Stand-in for the xUtils HttpException, written from this app's calls: the failure passed to
// RequestCallBack when a request cannot be sent or the server answers with an error status.
package com.lidroid.xutils.exception;

/**
 * Lacks the exception code that the xUtils HttpException carries.
 */
public class HttpException extends Exception {

	public HttpException(String message, Throwable cause) {
		super(message, cause);
	}
}
