/*
 * Opens IndexActivity and reads the tvIndexTest text once it has been filled in. With the key
 * server up it should show "return trueindex", the status followed by the action. With the server
 * stopped it should show "return falsenull".
 */
package com.android.smartkey.view;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.android.smartkey.AppHost;
import com.android.smartkey.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

	private static String shownText() throws InterruptedException {
		TextView text = (TextView) Robolectric.setupActivity(IndexActivity.class)
				.findViewById(R.id.tvIndexTest);
		// The text arrives after setup returns, so waitFor polls until it is non-empty before the
		// test reads it.
		AppHost.waitFor(() -> text.getText().length() > 0);
		return text.getText().toString();
	}

	@Test
	public void showsActionTheServerAnswered() throws Exception {
		HttpServer server = AppHost.startKeyServer();
		assertEquals("return trueindex", shownText());
		server.stop(0);
	}

	@Test
	public void showsFalseWhenServerUnreachable() throws Exception {
		AppHost.startKeyServer().stop(0);
		assertEquals("return falsenull", shownText());
	}
}
