/*
 * Runs GetVersion against a key server started through AppHost. With the default server it should
 * report an update to version 2.0 and keep the download URL. With a server answering 0.9 it should
 * report none, since the app counts as 1.0. With a server stopped before the check, it should fail
 * and leave serverVersion null.
 */
package com.android.smartkey.http.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.smartkey.AppHost;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GetVersionTest {

	@Test
	public void onlyNewerServerVersionIsAnUpdate() throws Exception {
		HttpServer server = AppHost.startKeyServer();
		GetVersion version = new GetVersion(RuntimeEnvironment.getApplication());
		assertTrue(version.GetNewVersion());
		assertEquals("2.0", version.serverVersion);
		assertEquals("http://127.0.0.1/smartkey.apk", version.downURL);
		server.stop(0);

		// The app is 1.0: an older server version is no update.
		server = AppHost.startKeyServer("0.9");
		version = new GetVersion(RuntimeEnvironment.getApplication());
		assertFalse(version.GetNewVersion());
		assertEquals("0.9", version.serverVersion);
		server.stop(0);
	}

	@Test
	public void failsWhenServerUnreachable() throws Exception {
		// The server is stopped at once, so nothing answers when GetVersion asks.
		AppHost.startKeyServer().stop(0);
		GetVersion version = new GetVersion(RuntimeEnvironment.getApplication());
		assertFalse(version.GetNewVersion());
		assertNull(version.serverVersion);
	}
}
