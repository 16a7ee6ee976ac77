/*
 * Runs the app from its launcher activity against a local KeyServer and advances the main looper
 * by the splash delay so the splash starts its next activity. It then builds that activity and
 * prints its class name and every text view's text and hint.
 */
package com.android.smartkey;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start: runs the app in Robolectric from its launcher against the key server
 * stand-in, lets the splash delay pass, and prints the screen it then shows with its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		HttpServer server = AppHost.startKeyServer();
		Activity splash = AppHost.launch();
		// Advances the clock by the splash delay, running what the splash posted for that time.
		ShadowLooper.idleMainLooper(AppConfig.SPLASH_DISPLAY_LENGHT, TimeUnit.MILLISECONDS);
		Activity screen = AppHost.start(shadowOf(splash).getNextStartedActivity());
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView());
		server.stop(0);
	}

	private static void print(View view) {
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// EditText and Button are TextViews, so fields and buttons print too, with the hint in
			// brackets when one is set.
			System.out.println("  " + text.getClass().getSimpleName() + " " + text.getText()
					+ (text.getHint() != null ? "[" + text.getHint() + "]" : ""));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
