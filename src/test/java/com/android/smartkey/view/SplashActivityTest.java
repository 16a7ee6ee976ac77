/*
 * Launches the app through AppHost and checks that SplashActivity is shown first, with the app
 * name as its first text view. The main looper is then advanced on a fake clock: after 1200 ms
 * nothing has started, and after 1300 ms UserLoginActivity has started and the splash is
 * finishing. The delay therefore lies between those two times.
 */
package com.android.smartkey.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.smartkey.AppHost;
import com.android.smartkey.R;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Test
	public void launcherShowsSplashThenOpensLoginAfterDelay() throws Exception {
		Activity splash = AppHost.launch();
		assertTrue(splash instanceof SplashActivity);
		ViewGroup content = (ViewGroup) splash.findViewById(android.R.id.content);
		// The app name is expected in the first child of the content view's first child.
		TextView name = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		assertEquals(splash.getString(R.string.app_name), name.getText().toString());

		// The looper clock is moved without real waiting, so the test controls exactly how much
		// delay has passed.
		ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(splash).peekNextStartedActivity());
		assertFalse(splash.isFinishing());

		// 1200 + 100 = 1300 ms in all, which must be past the splash delay.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertEquals(UserLoginActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
