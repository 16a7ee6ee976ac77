/*
 * Pairs an HTTP status code with the value read from the body; neither can be replaced after
 * construction.
 */
package com.android.smartkey.http;

/**
 * The HTTP status code of an answer and the value read from its body.
 */
public class HttpResult<T> {
	private int code;
	private T value;

	public HttpResult(int code, T value) {
		this.code = code;
		this.value = value;
	}

	public int getCode() {
		return code;
	}

	public T getValue() {
		return value;
	}
}
