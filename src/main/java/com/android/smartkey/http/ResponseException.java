/*
 * Checked exception for an unreadable answer, made either from a cause or from a message.
 */
package com.android.smartkey.http;

/**
 * An answer that could not be read.
 */
public class ResponseException extends Exception {

	public ResponseException(Throwable cause) {
		super(cause);
	}

	public ResponseException(String message) {
		super(message);
	}
}
