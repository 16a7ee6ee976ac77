/*
 * Receives bytes moved so far and the expected total; downloads report total 0 when unknown.
 */
package com.android.smartkey.http;

public interface ProgressCallback {
    public void transferred(long count, long total);
}
