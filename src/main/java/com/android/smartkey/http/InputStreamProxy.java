/*
 * Wraps a stream and, after each read that returns data, adds the bytes to a running total and
 * passes the total and length to the callback on the reading thread.
 */
package com.android.smartkey.http;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Passes a stream through and reports the bytes read so far, out of length, to the callback.
 */
public class InputStreamProxy extends FilterInputStream {
	private ProgressCallback progressCallback;
	private long length;
	/**
	 * Running total: with length 1000 and reads of 512 then 488, the callback gets 512 and then
	 * 1000.
	 */
	private long count = 0;

	public InputStreamProxy(InputStream in, ProgressCallback progressCallback, long length) {
		super(in);
		this.progressCallback = progressCallback;
		this.length = length;
	}

	@Override
	public int read() throws IOException {
		int b = super.read();
		if (b != -1) {
			transferred(1);
		}
		return b;
	}

	@Override
	public int read(byte[] buffer, int offset, int count) throws IOException {
		int n = super.read(buffer, offset, count);
		// End of stream (-1) and empty reads add nothing; FilterInputStream's read(byte[]) lands
		// here, so it counts once.
		if (n > 0) {
			transferred(n);
		}
		return n;
	}

	private void transferred(int n) {
		count += n;
		if (progressCallback != null) {
			progressCallback.transferred(count, length);
		}
	}
}
