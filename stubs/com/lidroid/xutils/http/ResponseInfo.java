package com.lidroid.xutils.http;

/**
 * Stand-in for xUtils' ResponseInfo (the library is not served by any registry): what a
 * successful request hands to RequestCallBack.onSuccess; result is the response body as a String,
 * or the written File for a download.
 */
public class ResponseInfo<T> {
	/**
	 * Only the body is kept; xUtils' ResponseInfo also gives the status code and response headers.
	 */
	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
