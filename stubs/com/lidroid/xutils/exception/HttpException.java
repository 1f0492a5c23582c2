package com.lidroid.xutils.exception;

/**
 * Stand-in for xUtils' HttpException (the library is not served by any registry): why a request
 * failed, handed to RequestCallBack.onFailure. A refused status reads as "HTTP 500 Internal
 * Server Error" in its message (so toString names the code); an I/O error keeps its cause.
 */
public class HttpException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * xUtils keeps the status code for getExceptionCode and uses the reason alone as the message.
	 */
	public HttpException(int statusCode, String reason) {
		super("HTTP " + statusCode + (reason == null || reason.isEmpty() ? "" : " " + reason));
	}

	public HttpException(Throwable cause) {
		super(String.valueOf(cause), cause);
	}
}
