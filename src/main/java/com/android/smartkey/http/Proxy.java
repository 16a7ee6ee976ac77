/*
 * Declares the HTTP operations the app relies on: GET and form or entity POSTs that return text,
 * streamed file upload, whole or ranged download into an Asset, a post returning the raw response,
 * and cookie access. Results pair the status code with the body rather than throwing on non-2xx
 * codes. Transport failures surface as ConnectionException. ProxyFactory supplies the
 * implementation.
 */
package com.android.smartkey.http;

import java.io.File;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Date;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.conn.ConnectTimeoutException;

public interface Proxy {
	HttpResult<String> get(String url, Map<String, String> query) throws ConnectionException, Exception;
	HttpResult<String> post(String url, Map<String, String> query) throws ConnectionException, Exception;
	HttpResult<String> post(String url, Map<String, String> parameters, HttpEntity data) throws ConnectionException, Exception;
	HttpResult<Asset> download(String url, Map<String, String> query, ProgressCallback progressCallback) throws ConnectionException, Exception;
	HttpResult<String> upload(String url,File file, Map<String, String> query, ProgressCallback progressCallback) throws ConnectionException, Exception ;
	/**
	 * An end byte of 0 or less fetches the whole resource; when set, both bounds are inclusive.
	 */
	HttpResult<Asset> download(String url, Map<String, String> query, long startByte, long endByte, ProgressCallback progressCallback) throws ConnectionException, Exception;
    HttpResult<String> post(String url, HttpEntity httpEntity) throws ConnectionException, SocketTimeoutException, SocketException, ConnectTimeoutException, Exception;

    HttpResponse httpPost(String url, HttpEntity httpEntity) throws ConnectionException, SocketTimeoutException, SocketException, ConnectTimeoutException, Exception;

    void setCookie(String key, String value, String host, String path, Date expire);

	String getCookie(String sessionId);

	void clearCookies();
}
