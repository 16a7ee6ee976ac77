/*
 * Wraps one shared Apache DefaultHttpClient behind the Proxy interface for query GETs, form and
 * entity POSTs, streamed file uploads, whole or ranged downloads, and cookie access. Each call
 * builds an HttpGet or HttpPost, with URL parameters added by queryString. It then runs the
 * request through RequestExecutor, which adds keep-alive and charset headers and hands the
 * response to a Handler. StringHandler reads the body as text, and AssetHandler collects bytes
 * plus range metadata. All calls share one pooled client, so its cookie store and connections
 * persist across requests. Redirects are not followed, so 3xx responses reach the caller with
 * their status.
 */
package com.android.smartkey.http;

import com.android.smartkey.util.LogUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpException;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.ProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.HttpClient;
import org.apache.http.client.RedirectHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRoute;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

public class HttpClientProxy implements Proxy {

	/**
	 * Connect timeout in milliseconds (10 s); the socket read timeout below is 15 s.
	 */
	public static final int CONNECTION_TIMEOUT = 10 * 1000;
	public static final int SOCKET_TIMEOUT = 15 * 1000;
	/**
	 * Used both as the per-route limit and as the pool-wide total, so at most 10 connections are
	 * open on the shared client at once.
	 */
	private static final int CONCURRENCY = 10;
	private DefaultHttpClient client;

    private static final String TAG = HttpClientProxy.class.getSimpleName();
    private static HttpClientProxy instance;
    
    /**
     * Lazily builds the single instance; synchronized so concurrent first calls cannot create two
     * clients with separate cookie stores and pools.
     */
    public static synchronized HttpClientProxy getInstance(){
    	if (instance == null) {
    		instance = new HttpClientProxy();
		}
    	return instance;
    }
    
	private HttpClientProxy() {

		HttpParams params = new BasicHttpParams();

		ConnPerRoute connPerRoute = new ConnPerRouteBean(CONCURRENCY);
		ConnManagerParams.setMaxConnectionsPerRoute(params, connPerRoute);
		ConnManagerParams.setMaxTotalConnections(params, CONCURRENCY);
		HttpConnectionParams.setConnectionTimeout(params, CONNECTION_TIMEOUT);
		HttpConnectionParams.setSoTimeout(params, SOCKET_TIMEOUT);

		SchemeRegistry schemeRegistry = new SchemeRegistry();
		// An exception here is only printed, and the client is still built with whatever schemes
		// were registered before it.
		try {
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
			sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
			schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			schemeRegistry.register(new Scheme("https", sf, 443));
		} catch (Exception e) {
			e.printStackTrace();
		}

		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);

		// The thread-safe manager lets the singleton serve several threads at once, drawing
		// connections from the pool bounded above.
		ClientConnectionManager connectionManager = new ThreadSafeClientConnManager(params, schemeRegistry);

		client = new DefaultHttpClient(connectionManager, params);

		// Asks for gzip on every request that has not set Accept-Encoding itself; both handlers
		// unwrap gzip bodies to match.
		client.addRequestInterceptor(new HttpRequestInterceptor() {
			@Override
			public void process(final HttpRequest request, final HttpContext context) throws HttpException, IOException {

				if (!request.containsHeader("Accept-Encoding")) {
					request.addHeader("Accept-Encoding", "gzip");
				}
			}

		});
		// Redirects are never followed automatically
		client.getParams().setBooleanParameter(ClientPNames.HANDLE_REDIRECTS, false);
		// Together with HANDLE_REDIRECTS being false, this handler also reports no redirect, so
		// 301 and 302 responses reach the handlers unchanged.
		client.setRedirectHandler(new RedirectHandler() {

			@Override
			public URI getLocationURI(HttpResponse response, HttpContext context) throws ProtocolException {
				return null;
			}

			@Override
			public boolean isRedirectRequested(HttpResponse response, HttpContext context) {
				int statusCode = response.getStatusLine().getStatusCode();
				if (statusCode == HttpStatus.SC_MOVED_PERMANENTLY) {
				}
				if (statusCode == HttpStatus.SC_MOVED_TEMPORARILY) {
				}
				return false;
			}

		});
	}

	@Override
	public HttpResult<String> get(String url, Map<String, String> query) throws ConnectionException, Exception {
		// Parameters go into the URL; the status code comes back with the body text whatever it
		// is, non-2xx included.
		HttpGet get = new HttpGet(this.queryString(url, query));
		RequestExecutor<String> request = new RequestExecutor<String>(get, new StringHandler());

		return request.execute();
	}

	@Override
	public HttpResult<String> post(String url, Map<String, String> query) throws ConnectionException, Exception {
        LogUtils.logDebug("post url="+url);
		// Parameters travel as a UTF-8 form body; a null map yields a null entity, so the post
		// then has no body.
		HttpPost post = new HttpPost(url);
		post.setEntity(this.encodedFormEntity(query));
		RequestExecutor<String> request = new RequestExecutor<String>(post, new StringHandler());

		return request.execute();
	}

	@Override
	public HttpResult<String> post(String url, Map<String, String> parameters, HttpEntity data) throws ConnectionException, Exception {
		// Parameters go into the URL while the caller's entity is sent unchanged as the body.
		HttpPost post = new HttpPost(this.queryString(url, parameters));
		post.setEntity(data);

		RequestExecutor<String> request = new RequestExecutor<String>(post, new StringHandler());

		return request.execute();
	}

	@Override
	public HttpResult<Asset> download(String url, Map<String, String> query, ProgressCallback progressCallback) throws ConnectionException, Exception {
		// An end byte of 0 means no Range header is sent, so the whole resource is fetched.
		return this.download(url, query, 0, 0, progressCallback);
	}

	@Override
	public HttpResult<String> upload(String url,File file, Map<String, String> parameters, ProgressCallback progressCallback) throws ConnectionException, Exception {
		// Runs the client directly instead of through RequestExecutor, reads the reply with
		// EntityUtils, and turns any failure, including a missing file, into ConnectionException.
		HttpPost httpPost = new HttpPost(this.queryString(url, parameters));
		// 设置参数
		httpPost.addHeader("Connection", "Keep-Alive");
		httpPost.addHeader("Charset", "UTF-8");
		try{
			// The file stream is handed to InputStreamProxy with the callback and file length;
			// that length is also declared as the entity size, so the body goes out with a fixed
			// Content-Length.
			InputStreamEntity entity = new InputStreamEntity(new InputStreamProxy(new FileInputStream(file), progressCallback, file.length()), file.length());
			entity.setContentType("binary/octet-stream");
			httpPost.setEntity(entity);
			System.out.println("end setEntity");
			final HttpResponse response = this.client.execute(httpPost);
			final String serverResponse = EntityUtils.toString(response.getEntity());
			return new HttpResult<String>(response.getStatusLine().getStatusCode(), serverResponse);
		}catch(Exception ex){
			throw new ConnectionException(ex);
		}
	}

	@Override
	public HttpResult<Asset> download(String url, Map<String, String> query, long startByte, long endByte, ProgressCallback progressCallback) throws ConnectionException, Exception {
		HttpGet get = new HttpGet(this.queryString(url, query));
		// Range is sent only for a positive end byte, and both bounds are inclusive: start 100 and
		// end 199 ask for 100 bytes. A start given without an end is ignored.
		if (endByte > 0) {
			get.addHeader("Range", "bytes=" + startByte + "-" + endByte);
		}
		return new RequestExecutor<Asset>(get, new AssetHandler(progressCallback)).execute();
	}

	@Override
	public String getCookie(String key) {
		// Matches names case-insensitively and returns the first hit, or null when none matches;
		// domain and path are not compared.
		String value = null;
		CookieStore cookieStore = this.client.getCookieStore();
		List<Cookie> cookies = cookieStore.getCookies();
		for (Cookie cookie : cookies) {
			if (cookie.getName().equalsIgnoreCase(key)) {
				value = cookie.getValue();
				break;
			}
		}
		return value;
	}

	@Override
	public void setCookie(String key, String value, String host, String path, Date expire) {
		CookieStore cookieStore = this.client.getCookieStore();
		// Null host, path or expire leave that attribute unset on the cookie.
		BasicClientCookie cookie = new BasicClientCookie(key, value);
		if (host != null) {
			cookie.setDomain(host);
		}
		if (path != null) {
			cookie.setPath(path);
		}
		if (expire != null) {
			cookie.setExpiryDate(expire);
		}
		cookieStore.addCookie(cookie);
	}

	@Override
	public void clearCookies() {
		this.client.getCookieStore().clear();
	}

	private String queryString(String url, Map<String, String> query) {

		StringBuilder builder = new StringBuilder(url);

		if ((query != null) && (query.keySet().size() > 0)) {
			if (!url.contains("?")) {
				builder.append("?");
			} else if (!url.endsWith("?") && !url.endsWith("&")) {
				builder.append("&");
			}
			int i = 0;
			for (String key : query.keySet()) {
				// Entries whose value is null are left out; the one-argument URLEncoder.encode
				// uses the platform default charset.
				if (query.get(key) != null) {
					builder.append(URLEncoder.encode(key));
					builder.append("=");
					builder.append(URLEncoder.encode(query.get(key)));
					i++;
					if (i<query.keySet().size()) {
						builder.append("&");	
					}
				}
				
			}
		}

		return builder.toString();
	}

	private HttpEntity encodedFormEntity(Map<String, String> parameters) {

		HttpEntity entity = null;

		List<NameValuePair> pairs = new ArrayList<NameValuePair>();

		// Pairs follow the map's key iteration order.
		if (parameters != null) {
			for (String key : parameters.keySet()) {
				pairs.add(new BasicNameValuePair(key, parameters.get(key)));
			}
			try {
				entity = new UrlEncodedFormEntity(pairs, HTTP.UTF_8);
			} catch (UnsupportedEncodingException e) {
			}
		}

		return entity;
	}

	/**
	 * Pairs one request with the handler that turns its response into the result type; each public
	 * call creates its own executor.
	 */
	class RequestExecutor<T> {

		private HttpUriRequest request;
		private Handler<T> handler;

		public RequestExecutor(HttpUriRequest request, Handler<T> handler) {
			this.request = request;
			this.handler = handler;
		}

		/**
		 * A ResponseException from the handler passes through as is, while any other failure, such
		 * as a timeout or an unreachable host, is wrapped in ConnectionException.
		 */
		public HttpResult<T> execute() throws ConnectionException, ResponseException, Exception {
			try {
				this.request.addHeader("Connection", "Keep-Alive");
				this.request.addHeader("Charset", "UTF-8");
				HttpResponse response = client.execute(request);
				// The handler reads and consumes the entity before returning, which frees the
				// pooled connection for later requests.
				return new HttpResult<T>(response.getStatusLine().getStatusCode(), this.handler.handleResponse(response));
			} catch (ResponseException e) {
				throw e;
			} catch (Exception e) {
				throw new ConnectionException(e);
			} 
		}
	}

	/**
	 * Converts a response into a typed value, signalling read failures as ResponseException.
	 */
	interface Handler<T> {
		public T handleResponse(HttpResponse response) throws ResponseException;

	}

	class StringHandler implements Handler<String> {

		/**
		 * Accumulates lines for one response and is emptied in the finally block after each call.
		 */
		StringBuilder buffer = new StringBuilder();

		@Override
		public String handleResponse(HttpResponse response) throws ResponseException {
			HttpEntity entity = response.getEntity();

			InputStream istream = null;

			try {
				istream = entity.getContent();
				boolean isCompressed = false;
				// Any Content-Encoding value containing gzip selects decompression, matching the
				// Accept-Encoding header added by the interceptor.
				if (response.containsHeader("Content-Encoding")) {
					Header header = response.getFirstHeader("Content-Encoding");
					if (header.getValue().contains("gzip")) {
						isCompressed = true;
					}
				}

				BufferedReader rd = null;

				if (isCompressed) {
					// InputStreamReader without a charset decodes with the platform default, not
					// the UTF-8 set on the client params.
					rd = new BufferedReader(new InputStreamReader(new GZIPInputStream(istream)), 8192);
				} else {
					rd = new BufferedReader(new InputStreamReader(istream), 8192);
				}

				String line;
				// Lines are rejoined with \n, so CRLF endings become LF, and the trim below drops
				// the final newline and any outer whitespace.
				while ((line = rd.readLine()) != null) {
					this.buffer.append(line);
					this.buffer.append("\n");
				}
				String responseString = this.buffer.toString().trim();
				LogUtils.logDebug("response ="+responseString);
				return responseString;
			} catch (IOException e) {
				throw new ResponseException(e);
			} finally {
				try {
					if (entity != null) {
						// Consuming the entity returns the connection to the pool; exceptions
						// during this cleanup are ignored.
						entity.consumeContent();
					}
					if (istream != null) {
						istream.close();
					}
					if ((this.buffer != null) && (this.buffer.length() > 0)) {
						this.buffer.delete(0, this.buffer.length());
					}
				} catch (Exception e) {

				}
			}
		}
	}

	/**
	 * Reads the whole body into memory and records the byte range, total size and file name on an
	 * Asset.
	 */
	class AssetHandler implements Handler<Asset> {

		ProgressCallback progressCallback;

		public AssetHandler(ProgressCallback progressCallback) {
			this.progressCallback = progressCallback;
		}

		public Asset handleResponse(HttpResponse response) throws ResponseException {

			HttpEntity entity = response.getEntity();

			InputStream istream = null;

			try {

				istream = entity.getContent();

				Asset asset = new Asset();

				boolean isCompressed = false;

				if (response.containsHeader("Content-Encoding")) {
					Header header = response.getFirstHeader("Content-Encoding");
					if (header.getValue().contains("gzip")) {
						isCompressed = true;
					}
				}

				BufferedInputStream stream;

				if (isCompressed) {
					// Only the gzip path gives the raw stream to InputStreamProxy with the
					// callback and Content-Length; the plain path relies on the loop below alone
					// for progress.
					stream = new BufferedInputStream(new GZIPInputStream(new InputStreamProxy(istream, this.progressCallback, entity.getContentLength())), 8192);
				} else {
					stream = new BufferedInputStream(istream, 8192);
				}

				// Content-Range: "bytes start-end/total"
				if (response.containsHeader("Content-Range")) {
					Header header = response.getFirstHeader("Content-Range");
					// Splitting on whitespace, '-' and '/' turns "bytes 0-99/200" into [bytes, 0,
					// 99, 200], so parts 1, 2 and 3 are start, end and total; any other part count
					// raises ResponseException.
					String[] parts = header.getValue().split("[\\s-/]");
					if (parts.length != 4) {
						throw new ResponseException("Invalid Content-Range header: " + header.getValue());
					}
					asset.setTotalSize(Long.parseLong(parts[3]));
					asset.setEndByte(Long.parseLong(parts[2]));
					asset.setStartByte(Long.parseLong(parts[1]));
				} else {
					// Without Content-Range, an unknown length of -1 gives a total size of -1 and
					// an end byte of -2.
					asset.setTotalSize(entity.getContentLength());
					asset.setStartByte(0);
					asset.setEndByte(asset.getTotalSize() - 1);
				}

				asset.setFileName("");
				if (response.containsHeader("Content-Disposition")) {
					String filename = response.getFirstHeader("Content-Disposition").getValue();
					// A header such as attachment; filename="a.bin" splits into two parts and
					// yields a.bin with the surrounding quotes stripped; values with no '=' or
					// several keep the empty name.
					String[] parts = filename.split("=");
					if (parts.length == 2) {
						asset.setFileName(parts[1].replaceAll("^\"|\"$", ""));
					}
				}

				// Expected byte count: range 0-99 gives 100. For an unknown length it is -2 - 0 +
				// 1 = -1, clamped to 0 so it can size the buffer and be reported as the total.
				int total = (int) (asset.getEndByte() - asset.getStartByte() + 1);
				if (total < 0) {
					total = 0;
				}
				ByteArrayOutputStream data = new ByteArrayOutputStream(total);
				byte[] buffer = new byte[8192];

				int bytesRead = 0;

				// Progress is reported only for 200 or 206, so error bodies are read without
				// callbacks.
				boolean success = response.getStatusLine().getStatusCode() == HttpStatus.SC_OK || response.getStatusLine().getStatusCode() == HttpStatus.SC_PARTIAL_CONTENT;



				while (true) {
					final int readCount = stream.read(buffer, 0, buffer.length);
					if (readCount == -1) {
						break;
					}
					data.write(buffer, 0, readCount);
					bytesRead += readCount;
					if (success && (this.progressCallback != null)) {
						// bytesRead counts bytes after decompression, so with gzip it can exceed a
						// total taken from the compressed Content-Length.
						this.progressCallback.transferred(bytesRead, total);
					}
				}
				asset.setData(data.toByteArray());
				return asset;
			} catch (IOException e) {
				throw new ResponseException(e);
			} finally {
				try {
					if (istream != null) {
						istream.close();
					}
					if (entity != null) {
						entity.consumeContent();
					}
				} catch (Exception e) {

				}
			}
		}
	}
    /**
     * Sends the caller's entity as is to the URL, with no query parameters, and reads the reply as
     * text through the shared client.
     */
    @Override
	public HttpResult<String> post(String url, HttpEntity httpEntity) throws ConnectionException, Exception {

        LogUtils.logDebug("***url="+url);
        LogUtils.logDebug(httpEntity.getContent());
        HttpPost post = new HttpPost(url);

        post.setEntity(httpEntity);

        RequestExecutor<String> request = new RequestExecutor<String>(post, new StringHandler());

        return request.execute();
    }

    @Override
    public HttpResponse httpPost(String url, HttpEntity httpEntity)
            throws ConnectionException, Exception {
        LogUtils.logDebug("***url="+url);
        LogUtils.logDebug(httpEntity.getContent());
        HttpPost post = new HttpPost(url);


        post.setEntity(httpEntity);
        // A new DefaultHttpClient with default settings is used here, so this call shares none of
        // the pool, timeouts, gzip header, cookies or redirect settings above. The response is
        // returned unread for the caller to consume.
        HttpClient httpclient = new DefaultHttpClient();
        HttpResponse httpResponse=httpclient.execute(post);

        return httpResponse;
    }

    /**
     * Wraps XML text as a UTF-8 application/xml entity, returning null if construction throws.
     */
    public static StringEntity buildStringEntity(String xml){
        StringEntity  strEntity=null;
        try {
            strEntity=new StringEntity(xml, "UTF-8");
            strEntity.setContentType("application/xml");
            strEntity.setContentEncoding("UTF-8");
        }catch (Exception e){
            e.printStackTrace();
        }

        return strEntity;
    }

}
