/*
 * Checks that ErrorMessageUtils turns the code -1, given as an int or as text, into the
 * no-response message. Any other code, text that is not a number, or null should fall back to the
 * unknown message. Both expected strings are read from the app's resources, so the test follows
 * whatever wording those resources hold.
 */
package com.android.smartkey.http;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.android.smartkey.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ErrorMessageUtilsTest {

	@Test
	public void mapsNoResponseCodeAndFallsBackToUnknown() {
		Context context = RuntimeEnvironment.getApplication();
		String noResponse = context.getString(R.string.error_code_message_no_response);
		String unknown = context.getString(R.string.error_code_message_unknown);
		assertEquals(noResponse, ErrorMessageUtils.getErrorMessage(context, -1));
		assertEquals(unknown, ErrorMessageUtils.getErrorMessage(context, 3));
		assertEquals(noResponse, ErrorMessageUtils.getErrorMessage(context, "-1"));
		assertEquals(unknown, ErrorMessageUtils.getErrorMessage(context, "abc"));
		// The cast makes this call go to the String overload and checks that a null text code
		// gives the unknown message.
		assertEquals(unknown, ErrorMessageUtils.getErrorMessage(context, (String) null));
	}
}
