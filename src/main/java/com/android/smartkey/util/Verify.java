/*
 * Reports whether a string is null or equal to the empty string.
 */
package com.android.smartkey.util;

public class Verify {
	public static boolean isNull(String text) {
		if (text == null)
			return true;
		return text.equals("");
	}
}
