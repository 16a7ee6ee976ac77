/*
 * Hands out the shared HttpClientProxy singleton as the application's Proxy.
 */
package com.android.smartkey.http;

public class ProxyFactory {
	
	public static Proxy getDefaultProxy() {
	    return HttpClientProxy.getInstance();
	}
}
