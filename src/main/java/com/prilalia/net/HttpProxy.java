/*
 * Reports the system default proxy for the current network, either as an Apache HttpHost or as a
 * java.net.Proxy of type HTTP. Both methods apply one rule: a proxy is returned only when an
 * active network exists, it is not Wi-Fi, and a default proxy host is set. Otherwise they return
 * null.
 */
package com.prilalia.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import java.net.InetSocketAddress;

import org.apache.http.HttpHost;

public final class HttpProxy {

	public static HttpHost getProxyHttpHost(Context context) {
		ConnectivityManager ConnMgr = (ConnectivityManager) context
				.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		NetworkInfo net = ConnMgr.getActiveNetworkInfo();
		String proxy = null;
		int port = 0;
		// On Wi-Fi or with no active network the default host is never read, so proxy stays null
		// and the method returns null.
		if ((net != null)
				&& (net.getType() != ConnectivityManager.TYPE_WIFI)) {
			proxy = Proxy.getDefaultHost();
			port = Proxy.getDefaultPort();
		}
		if (proxy != null)
			return new HttpHost(proxy,port);
		else
			return null;
	}
	
	public static java.net.Proxy getProxyNetProxy(Context context) {
		ConnectivityManager ConnMgr = (ConnectivityManager) context
				.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		NetworkInfo net = ConnMgr.getActiveNetworkInfo();
		String proxy = null;
		int port = 0;
		if ((net != null)
				&& (net.getType() != ConnectivityManager.TYPE_WIFI)) {
			proxy = Proxy.getDefaultHost();
			port = Proxy.getDefaultPort();
		}
		if (proxy != null)
			return new java.net.Proxy(java.net.Proxy.Type.HTTP, new InetSocketAddress(proxy, port));
		else
			return null;
	}
}
