/*
 * Test helpers: startKeyServer runs KeyServer on a free loopback port and rewrites AppConfig's
 * four addresses to point at it, launch and start build activities through Robolectric, and
 * waitFor lets background threads finish while main-looper messages run. Call startKeyServer
 * before launching so that the app's requests go to it.
 */
package com.android.smartkey;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import keyserver.KeyServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the app as Android would, in Robolectric, against the key server stand-in from stubs/.
 */
public class AppHost {

	/** Starts the stand-in, serving version 2.0, and points AppConfig's addresses at it. */
	public static HttpServer startKeyServer() throws IOException {
		return startKeyServer("2.0");
	}

	/** Starts the stand-in on a free port of 127.0.0.1 and points AppConfig's addresses at it. */
	public static HttpServer startKeyServer(String version) throws IOException {
		HttpServer server = KeyServer.start(0, version, "http://127.0.0.1/smartkey.apk");
		// Port 0 lets the system pick a free port; the base address is built from the port
		// actually bound.
		String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		AppConfig.INDEX_URL = base + "index.php";
		AppConfig.LOGIN_URL = base + "login.php";
		AppConfig.REGISTER_URL = base + "register.php";
		AppConfig.VERSION_URL = base + "Version.ashx";
		return server;
	}

	/** The activity the launcher starts, made visible. */
	public static Activity launch() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		return start(intent);
	}

	/** The activity an intent names, made visible. */
	public static Activity start(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup runs create, start and resume and makes the window visible, so the views and their
		// texts are ready to read.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Runs the main looper until done holds, while the app's own threads work (10 s at most). */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Gives up silently after 1000 rounds of 10 ms, about 10 s, so the caller must check the
		// condition again; each round runs the messages that worker threads have posted to the
		// main looper.
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
