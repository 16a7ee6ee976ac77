/*
 * Drives HttpClientProxy against a local HttpServer whose contexts each stand for one kind of
 * reply: an echo, a cookie, plain or ranged bytes, gzip, chunked bodies and a malformed
 * Content-Range. setUp starts a fresh server on a free port for each test and stores its base URL.
 * It also clears the proxy's cookies first. Every progress report goes into a shared list, and the
 * tests mostly check its last entry, which should equal the final count and total.
 */
package com.android.smartkey.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** HttpClientProxy against a server on 127.0.0.1 that stands for the remote end. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientProxyTest {
	/**
	 * Ten bytes, so a whole download should end at byte 9 with a total of 10.
	 */
	private static final byte[] TEXT = "0123456789".getBytes(StandardCharsets.UTF_8);
	private final Proxy proxy = ProxyFactory.getDefaultProxy();
	private final List<long[]> progress = new ArrayList<>();
	/**
	 * Records every (count, total) pair in the order the proxy reports them.
	 */
	private final ProgressCallback callback = (count, total) -> progress.add(new long[] { count, total });
	private HttpServer server;
	private String base;

	@Before
	public void setUp() throws IOException {
		// Port 0 makes the system pick a free port; the real one is read back into base once the
		// server has started.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Echoes the method, the query, the content type and the body.
		server.createContext("/echo", ex -> send(ex, 200, (ex.getRequestMethod() + " "
				+ ex.getRequestURI().getRawQuery() + " " + ex.getRequestHeaders().getFirst("Content-Type")
				+ " " + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
				.getBytes(StandardCharsets.UTF_8)));
		server.createContext("/cookie", ex -> {
			ex.getResponseHeaders().add("Set-Cookie", "SESSION=abc; Path=/");
			send(ex, 200, new byte[0]);
		});
		// Answers a Range header with those bytes, 206 and a Content-Range.
		server.createContext("/plain", ex -> {
			String range = ex.getRequestHeaders().getFirst("Range");
			if (range == null) {
				send(ex, 200, TEXT);
				return;
			}
			// Takes only the "bytes=start-end" form, for example "bytes=2-5" gives start 2 and end
			// 5, with the end inclusive.
			String[] bytes = range.substring("bytes=".length()).split("-");
			int start = Integer.parseInt(bytes[0]);
			int end = Integer.parseInt(bytes[1]);
			ex.getResponseHeaders().add("Content-Range", "bytes " + start + "-" + end + "/" + TEXT.length);
			// end + 1 because copyOfRange excludes its upper bound, so 2-5 sends the four bytes
			// "2345".
			send(ex, 206, Arrays.copyOfRange(TEXT, start, end + 1));
		});
		server.createContext("/gzip", ex -> {
			ByteArrayOutputStream zipped = new ByteArrayOutputStream();
			try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
				out.write(TEXT);
			}
			ex.getResponseHeaders().add("Content-Encoding", "gzip");
			// The range and total describe the unpacked ten bytes, while the sent length is that
			// of the compressed body.
			ex.getResponseHeaders().add("Content-Range", "bytes 0-9/10");
			ex.getResponseHeaders().add("Content-Disposition", "attachment; filename=\"digits.txt\"");
			send(ex, 206, zipped.toByteArray());
		});
		// Gzip with the packed length only, and a body sent in chunks with no length.
		server.createContext("/packed", ex -> {
			ByteArrayOutputStream zipped = new ByteArrayOutputStream();
			try (GZIPOutputStream out = new GZIPOutputStream(zipped)) {
				// A hundred copies make 1000 unpacked bytes, which gzip packs into far fewer, so
				// the only length on the wire is the packed one.
				for (int i = 0; i < 100; i++) {
					out.write(TEXT);
				}
			}
			ex.getResponseHeaders().add("Content-Encoding", "gzip");
			send(ex, 200, zipped.toByteArray());
		});
		server.createContext("/chunked", ex -> {
			// A length of 0 makes the JDK server send a chunked reply with no Content-Length.
			ex.sendResponseHeaders(200, 0);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(TEXT);
			}
		});
		server.createContext("/badrange", ex -> {
			// The "/total" part is missing, which download must reject with ResponseException.
			ex.getResponseHeaders().add("Content-Range", "bytes 0-9");
			send(ex, 206, TEXT);
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		// Cookies are cleared so that cookies set by an earlier test cannot answer a later test's
		// getCookie calls.
		proxy.clearCookies();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private static void send(HttpExchange ex, int code, byte[] body) throws IOException {
		// An empty body passes 0 here, which this server also takes as a chunked reply, as /cookie
		// does.
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/**
	 * LinkedHashMap keeps insertion order, so the encoded pairs always come out as name then id,
	 * and the space in "a b" becomes '+'.
	 */
	private static Map<String, String> query() {
		Map<String, String> query = new LinkedHashMap<>();
		query.put("name", "a b");
		query.put("id", "7");
		return query;
	}

	@Test
	public void getSendsQuery() throws Exception {
		HttpResult<String> result = proxy.get(base + "echo", query());
		assertEquals(200, result.getCode());
		assertEquals("GET name=a+b&id=7 null", result.getValue());
		// The map's pairs are expected after a query already in the URL, joined with '&'.
		assertEquals("GET a=1&name=a+b&id=7 null", proxy.get(base + "echo?a=1", query()).getValue());
	}

	@Test
	public void postSendsForm() throws Exception {
		// The form post carries no query and sends the map, URL-encoded, as its body with a UTF-8
		// form content type.
		assertEquals("POST null application/x-www-form-urlencoded; charset=UTF-8 name=a+b&id=7",
				proxy.post(base + "echo", query()).getValue());
	}

	@Test
	public void postAndHttpPostSendEntity() throws Exception {
		assertEquals("POST null application/xml <key/>",
				proxy.post(base + "echo", HttpClientProxy.buildStringEntity("<key/>")).getValue());
		// With both a map and an entity, the map is expected in the query and the entity's XML in
		// the body.
		assertEquals("POST name=a+b&id=7 application/xml <pad/>", proxy.post(base + "echo", query(),
				HttpClientProxy.buildStringEntity("<pad/>")).getValue());
		// httpPost hands back the raw response, so the body is read here with EntityUtils.
		HttpResponse response = proxy.httpPost(base + "echo", HttpClientProxy.buildStringEntity("<x/>"));
		assertEquals(200, response.getStatusLine().getStatusCode());
		assertEquals("POST null application/xml <x/>", EntityUtils.toString(response.getEntity()));
	}

	@Test
	public void downloadReportsProgressAndSizes() throws Exception {
		// With no Range, start, end and total are expected to come from the body length (0, 9,
		// 10), and with no Content-Disposition the file name is "".
		HttpResult<Asset> result = proxy.download(base + "plain", null, callback);
		Asset asset = result.getValue();
		assertArrayEquals(TEXT, asset.getData());
		assertEquals(0, asset.getStartByte());
		assertEquals(9, asset.getEndByte());
		assertEquals(10, asset.getTotalSize());
		assertEquals("", asset.getFileName());
		assertArrayEquals(new long[] { 10, 10 }, progress.get(progress.size() - 1));

		// Bytes 2 to 5 inclusive are four bytes, so the last progress report is (4, 4): its total
		// is the part's length, not the file's.
		result = proxy.download(base + "plain", null, 2, 5, callback);
		assertEquals(206, result.getCode());
		asset = result.getValue();
		assertEquals("2345", new String(asset.getData(), StandardCharsets.UTF_8));
		assertEquals(2, asset.getStartByte());
		assertEquals(5, asset.getEndByte());
		assertEquals(10, asset.getTotalSize());
		assertArrayEquals(new long[] { 4, 4 }, progress.get(progress.size() - 1));
	}

	@Test
	public void downloadUnpacksGzipAndReadsRangeAndFileName() throws Exception {
		HttpResult<Asset> result = proxy.download(base + "gzip", null, callback);
		assertEquals(206, result.getCode());
		Asset asset = result.getValue();
		assertArrayEquals(TEXT, asset.getData());
		assertEquals("digits.txt", asset.getFileName());
		assertEquals(10, asset.getTotalSize());
		assertEquals(9, asset.getEndByte());
		// The compressed bytes read are reported as well as the unpacked ones.
		assertTrue(progress.stream().anyMatch(p -> p[1] > 10));
		assertArrayEquals(new long[] { 10, 10 }, progress.get(progress.size() - 1));

		// The packed reply must still unpack to all 1000 bytes even though only the compressed
		// length was sent.
		assertEquals(1000, proxy.download(base + "packed", null, callback).getValue().getData().length);
		assertArrayEquals(TEXT, proxy.download(base + "chunked", null, callback).getValue().getData());
	}

	@Test(expected = ResponseException.class)
	public void downloadRefusesBadContentRange() throws Exception {
		proxy.download(base + "badrange", null, callback);
	}

	@Test
	public void uploadSendsFile() throws Exception {
		File file = File.createTempFile("upload", ".txt");
		Files.write(file.toPath(), TEXT);
		HttpResult<String> result = proxy.upload(base + "echo", file, query(), callback);
		assertEquals("POST name=a+b&id=7 binary/octet-stream 0123456789", result.getValue());
		assertArrayEquals(new long[] { 10, 10 }, progress.get(progress.size() - 1));
		// After the file is deleted, uploading it must fail with ConnectionException.
		file.delete();
		try {
			proxy.upload(base + "echo", file, null, callback);
			fail();
		} catch (ConnectionException e) {
		}
	}

	@Test
	public void cookiesAreKeptSetAndCleared() throws Exception {
		proxy.get(base + "cookie", null);
		// The server set SESSION, so this lookup by "session" expects cookie names to match
		// regardless of case.
		assertEquals("abc", proxy.getCookie("session"));
		proxy.setCookie("user", "ann", "127.0.0.1", "/", null);
		assertEquals("ann", proxy.getCookie("user"));
		proxy.clearCookies();
		assertNull(proxy.getCookie("session"));
		assertNull(proxy.getCookie("user"));
	}
}
