package com.lidroid.xutils.http.client;

/**
 * Stand-in for xUtils' HttpRequest (the library is not served by any registry): the app names it
 * only as the holder of the HttpMethod enum it hands to HttpUtils.send.
 */
public final class HttpRequest {
	private HttpRequest() {
	}

	public enum HttpMethod {
		/**
		 * xUtils' enum also lists PUT, DELETE, HEAD and other methods; this stub has only two.
		 */
		GET, POST
	}
}
