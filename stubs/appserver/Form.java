package appserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the stand-in for the app's server (the maker's backend can't be had): the parameters of
 * one request, from the query string and from the body, which is either url-encoded or
 * multipart/form-data as the xUtils stand-in's RequestParams writes it (a file part carries a
 * filename and its bytes).
 */
class Form {
	private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"");
	private static final Pattern FILENAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"");

	/** A file part: the name the client gave it and its bytes. */
	static class Upload {
		final String fileName;
		final byte[] bytes;

		Upload(String fileName, byte[] bytes) {
			this.fileName = fileName;
			this.bytes = bytes;
		}
	}

	private final Map<String, String> fields = new HashMap<String, String>();
	private final Map<String, Upload> files = new HashMap<String, Upload>();

	static Form read(HttpExchange exchange) throws IOException {
		Form form = new Form();
		form.parseEncoded(exchange.getRequestURI().getRawQuery());
		byte[] body = exchange.getRequestBody().readAllBytes();
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
			form.parseMultipart(body, boundary(type));
		} else if (body.length > 0) {
			form.parseEncoded(new String(body, StandardCharsets.UTF_8));
		}
		return form;
	}

	/** The text parameter, or "" when it was not sent. */
	String get(String name) {
		String value = fields.get(name);
		return value == null ? "" : value;
	}

	boolean has(String name) {
		return fields.containsKey(name);
	}

	Upload file(String name) {
		return files.get(name);
	}

	/** name=value pairs joined by '&'; a name without '=' has the value "". */
	private void parseEncoded(String text) {
		if (text == null || text.isEmpty()) return;
		for (String pair : text.split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			fields.put(decode(name), decode(value));
		}
	}

	private static String decode(String s) {
		return URLDecoder.decode(s, StandardCharsets.UTF_8);
	}

	private static String boundary(String type) {
		for (String attribute : type.split(";")) {
			attribute = attribute.trim();
			if (attribute.startsWith("boundary=")) return attribute.substring(9).replace("\"", "");
		}
		return "";
	}

	/** Parts are "--boundary CRLF headers CRLF CRLF content CRLF", closed by "--boundary--". */
	private void parseMultipart(byte[] body, String boundary) {
		if (boundary.isEmpty()) return;
		byte[] first = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		int at = indexOf(body, first, 0);
		if (at < 0) return;
		int start = at + first.length;
		while (start + 2 <= body.length && body[start] != '-') {
			start += 2; // the CRLF after the boundary line
			int headEnd = indexOf(body, blank, start);
			int end = indexOf(body, next, start);
			if (headEnd < 0 || end < 0 || headEnd > end) return;
			String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
			byte[] content = Arrays.copyOfRange(body, headEnd + blank.length, end);
			Matcher name = NAME.matcher(disposition(head));
			if (name.find()) {
				Matcher fileName = FILENAME.matcher(disposition(head));
				if (fileName.find()) {
					files.put(name.group(1), new Upload(fileName.group(1), content));
				} else {
					fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
				}
			}
			start = end + next.length;
		}
	}

	private static String disposition(String head) {
		for (String line : head.split("\r\n")) {
			if (line.toLowerCase().startsWith("content-disposition:")) return line.substring(20).trim();
		}
		return "";
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) continue outer;
			}
			return i;
		}
		return -1;
	}
}
