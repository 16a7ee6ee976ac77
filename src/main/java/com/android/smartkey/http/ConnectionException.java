/*
 * Checked exception carrying the cause of a failed request.
 */
package com.android.smartkey.http;

/**
 * A request that could not be carried out.
 */
public class ConnectionException extends Exception {

	public ConnectionException(Throwable cause) {
		super(cause);
	}
}
