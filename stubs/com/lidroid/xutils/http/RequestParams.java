// Stand-in for the xUtils RequestParams, written from this app's calls: body fields, files and
// headers of one request. HttpUtils sends the fields as
// a url-encoded form, or as multipart when files were added.
package com.lidroid.xutils.http;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;

/**
 * Has no charset constructor or addQueryStringParameter, unlike the xUtils class, and every body
 * here is encoded as UTF-8.
 */
public class RequestParams {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	private final List<NameValuePair> fields = new ArrayList<NameValuePair>();
	private final List<String> fileNames = new ArrayList<String>();
	private final List<File> files = new ArrayList<File>();
	private final List<Header> headers = new ArrayList<Header>();

	/** adds a request header */
	public void addHeader(String name, String value) {
		headers.add(new BasicHeader(name, value));
	}

	/** adds a file part; the body is then sent as multipart */
	public void addBodyParameter(String name, File file) {
		fileNames.add(name);
		files.add(file);
	}

	/** adds a body field */
	public void addBodyParameter(String name, String value) {
		fields.add(new BasicNameValuePair(name, value));
	}

	/** the body fields */
	public List<NameValuePair> getBodyParams() {
		return fields;
	}

	/** the file parts, as name and file path */
	public List<NameValuePair> getFileParams() {
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		for (int i = 0; i < files.size(); i++) {
			list.add(new BasicNameValuePair(fileNames.get(i), files.get(i).getPath()));
		}
		return list;
	}

	public List<Header> headers() {
		return headers;
	}

	public boolean hasFiles() {
		return !files.isEmpty();
	}

	/** the request body: a url-encoded form, or multipart when files were added */
	public HttpEntity entity() throws Exception {
		if (files.isEmpty()) {
			return new UrlEncodedFormEntity(fields, "UTF-8");
		}
		MultipartEntityBuilder builder = MultipartEntityBuilder.create().setCharset(UTF8);
		ContentType text = ContentType.create("text/plain", UTF8);
		for (NameValuePair field : fields) {
			builder.addTextBody(field.getName(), field.getValue() == null ? "" : field.getValue(), text);
		}
		for (int i = 0; i < files.size(); i++) {
			builder.addBinaryBody(fileNames.get(i), files.get(i));
		}
		return builder.build();
	}
}
