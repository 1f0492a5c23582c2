package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeLayeredSocketFactory;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.ContentType;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.impl.conn.SchemeRegistryFactory;
import org.apache.http.impl.conn.SystemDefaultRoutePlanner;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

/**
 * Stand-in for xUtils' HttpUtils (the library is not served by any registry): real HTTP through
 * Apache httpclient. Each request runs on a small shared thread pool (connections are pooled across
 * instances) and its callback runs on the main looper: onSuccess with the body (send) or the
 * written file (download), onFailure for an I/O error or a status outside 2xx. Routes follow the
 * JVM's proxy settings (http.proxyHost / http.proxyPort, through ProxySelector). Cookies go to the
 * store given to configCookieStore, or else to the DefaultHttpClient's own store, which
 * getHttpClient exposes. HTTPS uses the JVM's default TLS (Android's own httpclient classes
 * shadow the library's SSL socket factory).
 */
@SuppressWarnings("deprecation")
public class HttpUtils {
	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, runnable -> {
		Thread thread = new Thread(runnable, "xUtils-http");
		thread.setDaemon(true);
		return thread;
	});
	private static final PoolingClientConnectionManager CONNECTIONS = new PoolingClientConnectionManager(schemes());

	static {
		CONNECTIONS.setMaxTotal(20);
		CONNECTIONS.setDefaultMaxPerRoute(10);
	}

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final DefaultHttpClient httpClient;
	private CookieStore cookieStore;

	/**
	 * Unlike xUtils, this client adds no gzip Accept-Encoding or decompression and does not retry
	 * a failed request. xUtils retries up to three times by default.
	 */
	public HttpUtils() {
		httpClient = new DefaultHttpClient(CONNECTIONS);
		httpClient.setRoutePlanner(new SystemDefaultRoutePlanner(null));
		HttpConnectionParams.setConnectionTimeout(httpClient.getParams(), 15000);
		HttpConnectionParams.setSoTimeout(httpClient.getParams(), 15000);
	}

	public HttpClient getHttpClient() {
		return httpClient;
	}

	/** Later requests send and keep cookies in this store; null means the client's own store. */
	public void configCookieStore(CookieStore cookieStore) {
		this.cookieStore = cookieStore;
	}

	public void configSoTimeout(int timeout) {
		HttpConnectionParams.setSoTimeout(httpClient.getParams(), timeout);
	}

	public void send(HttpMethod method, String url, RequestCallBack<String> callBack) {
		send(method, url, null, callBack);
	}

	/**
	 * Returns nothing, where xUtils returns a handler that can cancel the request, so nothing here
	 * can stop a request once it is queued. The callback also never hears of the start or of
	 * progress, only of success or failure.
	 */
	public void send(HttpMethod method, String url, RequestParams params, RequestCallBack<String> callBack) {
		run(() -> {
			HttpUriRequest request;
			if (method == HttpMethod.GET) {
				String query = params == null ? "" : EntityUtils.toString(params.getEntity());
				request = new HttpGet(query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query);
			} else {
				HttpPost post = new HttpPost(url);
				if (params != null) post.setEntity(params.getEntity());
				request = post;
			}
			return request;
		}, (response, entity) -> {
			ContentType type = ContentType.get(entity);
			return entity == null ? "" : EntityUtils.toString(entity,
					type != null && type.getCharset() != null ? type.getCharset() : StandardCharsets.UTF_8);
		}, 0, callBack);
	}

	public void download(String url, String target, RequestCallBack<File> callBack) {
		download(url, target, false, false, callBack);
	}

	public void download(String url, String target, boolean autoResume, RequestCallBack<File> callBack) {
		download(url, target, autoResume, false, callBack);
	}

	/**
	 * Writes the body of a GET to target. autoResume asks only for the bytes past a partial file
	 * already there (a 416 answer means it is complete); autoRename renames the file to the name
	 * the server gives in Content-Disposition.
	 */
	public void download(String url, String target, boolean autoResume, boolean autoRename,
			RequestCallBack<File> callBack) {
		File file = new File(target);
		long have = autoResume && file.isFile() ? file.length() : 0;
		run(() -> {
			HttpGet get = new HttpGet(url);
			if (have > 0) get.setHeader("Range", "bytes=" + have + "-");
			return get;
		}, (response, entity) -> {
			// Here a 416 on a resumed download succeeds with the file as it stands. xUtils fails
			// with an HttpException for a 416.
			if (response.getStatusLine().getStatusCode() == 416) return file;
			File parent = file.getAbsoluteFile().getParentFile();
			if (parent != null) parent.mkdirs();
			boolean append = response.getStatusLine().getStatusCode() == 206;
			try (OutputStream out = new FileOutputStream(file, append)) {
				if (entity != null) {
					try (InputStream in = entity.getContent()) {
						in.transferTo(out);
					}
				}
			}
			String name = autoRename ? fileName(response.getFirstHeader("Content-Disposition")) : null;
			if (name == null) return file;
			File renamed = new File(parent, name);
			return file.renameTo(renamed) ? renamed : file;
		}, have > 0 ? 416 : 0, callBack);
	}

	private static String fileName(Header disposition) {
		if (disposition == null) return null;
		String value = disposition.getValue();
		int at = value.indexOf("filename=");
		if (at < 0) return null;
		String name = value.substring(at + 9).split(";")[0].trim().replace("\"", "");
		name = new File(name).getName();
		return name.isEmpty() ? null : name;
	}

	private interface RequestMaker {
		HttpUriRequest make() throws IOException;
	}

	private interface BodyReader<T> {
		T read(HttpResponse response, HttpEntity entity) throws IOException;
	}

	/** Runs the request off the main thread and reports to callBack on the main looper. */
	private <T> void run(RequestMaker maker, BodyReader<T> reader, int alsoAccepted, RequestCallBack<T> callBack) {
		CookieStore store = cookieStore;
		EXECUTOR.execute(() -> {
			T result;
			try {
				HttpContext context = new BasicHttpContext();
				if (store != null) context.setAttribute(HttpClientContext.COOKIE_STORE, store);
				HttpResponse response = httpClient.execute(maker.make(), context);
				HttpEntity entity = response.getEntity();
				try {
					int status = response.getStatusLine().getStatusCode();
					if ((status < 200 || status >= 300) && status != alsoAccepted) {
						throw new HttpException(status, response.getStatusLine().getReasonPhrase());
					}
					result = reader.read(response, entity);
				} finally {
					EntityUtils.consumeQuietly(entity);
				}
			} catch (HttpException e) {
				fail(callBack, e);
				return;
			} catch (IOException | RuntimeException e) {
				fail(callBack, new HttpException(e));
				return;
			}
			mainHandler.post(() -> callBack.onSuccess(new ResponseInfo<T>(result)));
		});
	}

	private void fail(RequestCallBack<?> callBack, HttpException error) {
		mainHandler.post(() -> callBack.onFailure(error, error.getMessage()));
	}

	private static SchemeRegistry schemes() {
		SchemeRegistry schemes = SchemeRegistryFactory.createDefault();
		schemes.register(new Scheme("https", 443, new Tls()));
		return schemes;
	}

	/** TLS over the JVM's default socket factory; it checks the server's name against the host. */
	private static final class Tls implements SchemeLayeredSocketFactory {
		@Override
		public Socket createSocket(HttpParams params) {
			return new Socket();
		}

		@Override
		public Socket connectSocket(Socket socket, InetSocketAddress remote, InetSocketAddress local,
				HttpParams params) throws IOException {
			Socket plain = socket != null ? socket : new Socket();
			if (local != null) plain.bind(local);
			plain.connect(remote, HttpConnectionParams.getConnectionTimeout(params));
			return createLayeredSocket(plain, remote.getHostString(), remote.getPort(), params);
		}

		@Override
		public boolean isSecure(Socket socket) {
			return true;
		}

		@Override
		public Socket createLayeredSocket(Socket socket, String target, int port, HttpParams params)
				throws IOException {
			SSLSocket tls = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault())
					.createSocket(socket, target, port, true);
			SSLParameters parameters = tls.getSSLParameters();
			parameters.setEndpointIdentificationAlgorithm("HTTPS");
			tls.setSSLParameters(parameters);
			tls.startHandshake();
			return tls;
		}
	}
}
