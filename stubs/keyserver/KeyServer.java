/*
 * Stand-in for smartkey's key server, which is not part of this project and cannot be had here.
 * Written from what the app's http controllers send (form posts) and parse (JSON). Plain JDK,
 * listening on 127.0.0.1 only; accounts are kept in memory while it runs.
 *
 *   java stubs/keyserver/KeyServer.java PORT [VERSION URL]
 */
package keyserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class KeyServer {
	/** account -> its password, useId, nickname, email and phone */
	private final Map<String, String[]> accounts = new HashMap<>();
	private int nextId = 1;

	public static void main(String[] args) throws IOException {
		int port = Integer.parseInt(args[0]);
		String version = args.length > 1 ? args[1] : "1.0";
		String url = args.length > 2 ? args[2] : "http://127.0.0.1:" + port + "/smartkey.apk";
		HttpServer server = start(port, version, url);
		System.out.println("key server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	/** Starts the server on 127.0.0.1 (port 0 takes a free one); Version.ashx answers version and url. */
	public static HttpServer start(int port, String version, String url) throws IOException {
		KeyServer keys = new KeyServer();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/register.php", ex -> answer(ex, keys.register(form(ex))));
		server.createContext("/login.php", ex -> answer(ex, keys.login(form(ex))));
		server.createContext("/index.php",
				ex -> answer(ex, "{\"status\":true,\"action\":" + quote(form(ex).get("action")) + "}"));
		server.createContext("/Version.ashx", ex -> answer(ex,
				"{\"status\":true,\"version\":" + quote(version) + ",\"url\":" + quote(url) + "}"));
		server.start();
		return server;
	}

	private synchronized String register(Map<String, String> form) {
		String account = form.get("account");
		String password = form.get("password");
		if (account == null || account.isEmpty() || password == null || password.isEmpty()) {
			return refusal(1, "account and password are required");
		}
		if (accounts.containsKey(account)) {
			return refusal(2, "account " + account + " is taken");
		}
		String useId = String.valueOf(nextId++);
		accounts.put(account, new String[] { password, useId, form.get("nickname"),
				form.get("email"), form.get("phone") });
		return "{\"status\":true,\"useId\":" + quote(useId) + "}";
	}

	private synchronized String login(Map<String, String> form) {
		String[] kept = accounts.get(String.valueOf(form.get("account")));
		if (kept == null || !kept[0].equals(form.get("password"))) {
			return refusal(3, "wrong account or password");
		}
		return "{\"status\":true,\"useId\":" + quote(kept[1]) + "}";
	}

	private static String refusal(int code, String message) {
		return "{\"status\":false,\"code\":" + code + ",\"message\":" + quote(message) + "}";
	}

	private static Map<String, String> form(HttpExchange ex) throws IOException {
		Map<String, String> form = new HashMap<>();
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			if (!pair.isEmpty()) {
				String[] kv = pair.split("=", 2);
				form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : null);
			}
		}
		return form;
	}

	private static String quote(String s) {
		return s == null ? "null" : "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	private static void answer(HttpExchange ex, String json) throws IOException {
		byte[] body = json.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
