package com.android.smartkey.util;

public class Verify {
	public static boolean isNull(String mEditText) {
		if (mEditText == null)
			return true;
		return mEditText.equals("");
	}
}
