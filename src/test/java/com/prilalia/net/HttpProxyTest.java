/*
 * Checks HttpProxy's two views of the system proxy, which is set through the http.proxyHost and
 * http.proxyPort properties. On a mobile connection both return the proxy. They return null on
 * Wi-Fi, with no network, or when the properties are unset. clearProxy removes the properties
 * after every test so that they do not leak into other tests in the same JVM.
 */
package com.prilalia.net;

import static org.junit.Assert.*;

import android.content.Context;
import android.net.ConnectivityManager;

import com.prilalia.DialStart;

import java.net.InetSocketAddress;

import org.apache.http.HttpHost;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpProxyTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@After
	public void clearProxy() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	@Test
	public void systemProxyOnlyOffWifi() {
		System.setProperty("http.proxyHost", "proxy.example");
		System.setProperty("http.proxyPort", "3128");
		DialStart.setNetwork(ConnectivityManager.TYPE_MOBILE);
		// The port property "3128" must come back as the number 3128 in both the HttpHost and the
		// InetSocketAddress.
		assertEquals(new HttpHost("proxy.example", 3128), HttpProxy.getProxyHttpHost(context));
		java.net.Proxy proxy = HttpProxy.getProxyNetProxy(context);
		assertEquals(java.net.Proxy.Type.HTTP, proxy.type());
		InetSocketAddress address = (InetSocketAddress) proxy.address();
		assertEquals("proxy.example", address.getHostString());
		assertEquals(3128, address.getPort());

		DialStart.setNetwork(ConnectivityManager.TYPE_WIFI);
		assertNull(HttpProxy.getProxyHttpHost(context));
		assertNull(HttpProxy.getProxyNetProxy(context));
		// With no active network, both calls still return null even though the properties remain
		// set.
		DialStart.setNetwork(null);
		assertNull(HttpProxy.getProxyHttpHost(context));
		assertNull(HttpProxy.getProxyNetProxy(context));
	}

	@Test
	public void noSystemProxyGivesNull() {
		DialStart.setNetwork(ConnectivityManager.TYPE_MOBILE);
		assertNull(HttpProxy.getProxyHttpHost(context));
		assertNull(HttpProxy.getProxyNetProxy(context));
	}
}
