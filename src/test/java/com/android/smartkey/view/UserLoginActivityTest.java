/*
 * Drives UserLoginActivity against a key server started before each test and stopped after it. The
 * tap helper fills in both fields, clicks a button and waits for the reply. The tests check what
 * is stored in the account and user-info tables, which toast shows, and whether SlidingActivity
 * opens.
 */
package com.android.smartkey.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.android.smartkey.AppHost;
import com.android.smartkey.R;
import com.android.smartkey.database.controller.AccountCtrl;
import com.android.smartkey.database.controller.UserInfoCtrl;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserLoginActivityTest {
	private HttpServer server;
	private UserLoginActivity activity;

	@Before
	public void setUp() throws Exception {
		server = AppHost.startKeyServer();
		activity = Robolectric.setupActivity(UserLoginActivity.class);
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	/**
	 * Sets both fields, clicks the button and blocks until the reply shows as a toast or a started
	 * activity.
	 */
	private void tap(int button, String account, String password) throws InterruptedException {
		((EditText) activity.findViewById(R.id.userloginAccount)).setText(account);
		((EditText) activity.findViewById(R.id.userloginPassword)).setText(password);
		// Earlier toasts are cleared, or one left from a previous tap would end the wait before
		// this tap's reply arrived.
		ShadowToast.reset();
		activity.findViewById(button).performClick();
		AppHost.waitFor(() -> ShadowToast.getLatestToast() != null
				|| shadowOf(activity).peekNextStartedActivity() != null);
	}

	@Test
	public void registerStoresAccountThenLoginOpensSlidingScreen() throws Exception {
		tap(R.id.userloginRegister, "ann", "secret");
		assertEquals(activity.getString(R.string.success), ShadowToast.getTextOfLatestToast());
		AccountCtrl stored = new AccountCtrl(activity);
		assertTrue(stored.getFromDatabase());
		assertEquals("ann", stored.item.getAccount());
		// A second account takes the stored one's place.
		tap(R.id.userloginRegister, "cy", "secret");
		assertEquals(activity.getString(R.string.success), ShadowToast.getTextOfLatestToast());
		stored.getFromDatabase();
		assertEquals("cy", stored.item.getAccount());

		// Logging in as the stored account should open SlidingActivity and finish the login
		// screen. It should also keep the password and save user info whose ID matches the
		// account's, still with exactly one account row.
		tap(R.id.userloginLogin, "cy", "secret");
		assertEquals(SlidingActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
		stored.getFromDatabase();
		assertEquals("secret", stored.item.getPassword());
		UserInfoCtrl info = new UserInfoCtrl(activity);
		assertTrue(info.getFromDatabase());
		assertEquals(stored.item.getID(), info.item.getID());
		assertEquals(1, stored.getCount());
	}

	@Test
	public void refusalsShowServerMessage() throws Exception {
		// A refused login is expected to show the server's own message and store no account.
		tap(R.id.userloginLogin, "nobody", "secret");
		assertEquals("wrong account or password", ShadowToast.getTextOfLatestToast());
		assertEquals(0, new AccountCtrl(activity).getCount());

		tap(R.id.userloginRegister, "bea", "one");
		// Registering the same name a second time is refused with the server's message, and no
		// screen is opened.
		tap(R.id.userloginRegister, "bea", "two");
		assertEquals("account bea is taken", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).peekNextStartedActivity());
	}

	@Test
	public void unreachableServerShowsErrorTextForCode() throws Exception {
		// The server is stopped first, so the login gets no reply and the toast should show the
		// unknown-error text.
		server.stop(0);
		tap(R.id.userloginLogin, "ann", "secret");
		assertEquals(activity.getString(R.string.error_code_message_unknown),
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emptyFieldAsksForCompleteInput() throws Exception {
		// Either empty field gives the please-complete prompt, and the count of 0 shows no account
		// was stored for either tap.
		tap(R.id.userloginLogin, "ann", "");
		assertEquals(activity.getString(R.string.please_input_complete),
				ShadowToast.getTextOfLatestToast());
		tap(R.id.userloginRegister, "", "secret");
		assertEquals(activity.getString(R.string.please_input_complete),
				ShadowToast.getTextOfLatestToast());
		assertEquals(0, new AccountCtrl(activity).getCount());
	}
}
