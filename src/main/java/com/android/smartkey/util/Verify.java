package com.android.smartkey.util;

public class Verify {
	public static boolean isNull(String mEditText) {
		boolean result = false;
		if (mEditText == null)
			return true;
		result = mEditText.equals("");
		return result;
	}
}
