/*
 * Checks that Verify.isNull is true only for null and "", not for a single space.
 */
package com.android.smartkey.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class VerifyTest {

	@Test
	public void onlyEmptyOrMissingTextIsNull() {
		assertTrue(Verify.isNull(""));
		assertFalse(Verify.isNull(" "));
		assertTrue(Verify.isNull(null));
	}
}
