package com.android.smartkey.util;

public class Verify {
	public static boolean isNull(String mEditText) {
		boolean result = false;
		if (mEditText == null)
			return result;
		result = mEditText.equals("");
		return result;
	}
}
