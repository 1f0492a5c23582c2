package com.lidroid.xutils.http;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicNameValuePair;

/**
 * Stand-in for xUtils' RequestParams (the library is not served by any registry): the body
 * parameters of a request, in the order they were added. Strings only make a UTF-8
 * application/x-www-form-urlencoded body; once a File is added the body is multipart/form-data,
 * written here part by part (httpmime is not on the class path).
 */
public class RequestParams {
	private final List<NameValuePair> fields = new ArrayList<NameValuePair>();
	private final List<Object> values = new ArrayList<Object>();
	private boolean hasFile;

	public void addBodyParameter(String name, String value) {
		fields.add(new BasicNameValuePair(name, value));
		values.add(value);
	}

	public void addBodyParameter(String name, File file) {
		fields.add(new BasicNameValuePair(name, file.getName()));
		values.add(file);
		hasFile = true;
	}

	/** The request body; reads the added files, so call it off the main thread. */
	public HttpEntity getEntity() throws IOException {
		if (!hasFile) {
			return new UrlEncodedFormEntity(fields, StandardCharsets.UTF_8);
		}
		String boundary = "----xUtilsBoundary" + Long.toHexString(System.nanoTime());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < fields.size(); i++) {
			String name = quote(fields.get(i).getName());
			Object value = values.get(i);
			StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
					.append("Content-Disposition: form-data; name=\"").append(name).append('"');
			if (value instanceof File) {
				File file = (File) value;
				head.append("; filename=\"").append(quote(file.getName())).append("\"\r\n")
						.append("Content-Type: application/octet-stream\r\n\r\n");
				out.write(head.toString().getBytes(StandardCharsets.UTF_8));
				// Reads the whole file into memory; xUtils' multipart entity streams the file when
				// the request is written.
				out.write(Files.readAllBytes(file.toPath()));
			} else {
				head.append("\r\n\r\n");
				if (value != null) head.append((String) value);
				out.write(head.toString().getBytes(StandardCharsets.UTF_8));
			}
			out.write("\r\n".getBytes(StandardCharsets.US_ASCII));
		}
		out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.US_ASCII));
		ByteArrayEntity entity = new ByteArrayEntity(out.toByteArray());
		entity.setContentType("multipart/form-data; boundary=" + boundary);
		return entity;
	}

	private static String quote(String s) {
		return s == null ? "" : s.replace("\"", "%22").replace("\r", "%0D").replace("\n", "%0A");
	}
}
