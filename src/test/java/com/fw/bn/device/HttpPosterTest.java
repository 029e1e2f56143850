/*
 * Tests HttpPoster.postForm against a local HttpServer that undoes and redoes ParamEncoder's
 * encoding, and ParamEncoder's own round trip. Each test starts its server and stops it in a
 * finally block, so the port is freed even when an assertion fails.
 */
package com.fw.bn.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HttpPosterTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Robolectric's networks have no type names, which a device's have.
	 */
	@Before
	public void nameTheNetworks() {
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		for (NetworkInfo info : connectivity.getAllNetworkInfo()) {
			// Wi-Fi networks get the name "WIFI" and every other type gets "MOBILE".
			ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
		}
	}

	/**
	 * A server that decodes the form body with the key of the appkey header and answers it
	 * encoded, with the given status, or answers no body.
	 */
	private static HttpServer server(final int status, final boolean withBody) throws Exception {
		// Port 0 has the system choose a free port, which url reads back; a backlog of 0 leaves
		// the queue length to the system.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Decoding works only if postForm sends the app key in the appkey header. A body that
		// fails to decode gives a null meta, so the reply becomes "got null".
		server.createContext("/", exchange -> {
			byte[] key = ParamEncoder.toKey(exchange.getRequestHeaders().getFirst("appkey"));
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			InputStream in = exchange.getRequestBody();
			for (int b = in.read(); b != -1; b = in.read()) {
				body.write(b);
			}
			String meta = ParamEncoder.decode(body.toString("US-ASCII"), key);
			byte[] reply = ParamEncoder.encode("got " + meta, key, true).getBytes("US-ASCII");
			// A length of -1 sends headers with no body; otherwise the body has exactly the
			// reply's length.
			exchange.sendResponseHeaders(status, withBody ? reply.length : -1);
			OutputStream out = exchange.getResponseBody();
			if (withBody) {
				out.write(reply);
			}
			out.close();
		});
		server.start();
		return server;
	}

	private static String url(HttpServer server) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/post";
	}

	@Test
	public void postFormSendsTheEncodedFormAndDecodesA200Reply() throws Exception {
		HttpServer server = server(200, true);
		try {
			// The é checks that UTF-8 survives both directions: the server must decode exactly the
			// form text, and the poster must decode the server's URL-safe reply.
			assertEquals("got imei=1&name=é", HttpPoster.getInstance().postForm(app, "imei=1&name=é", url(server), "key-1"));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void anotherStatusOrNoServerGivesNull() throws Exception {
		String url = null;
		// Status 500 gives null whether or not a body comes with it. After the loop the last URL
		// has no server, so the final post fails to connect and must also give null.
		for (boolean withBody : new boolean[] { true, false }) {
			HttpServer server = server(500, withBody);
			url = url(server);
			try {
				assertNull(HttpPoster.getInstance().postForm(app, "imei=1", url, "key-1"));
			} finally {
				server.stop(0);
			}
		}
		assertNull(HttpPoster.getInstance().postForm(app, "imei=1", url, "key-1"));
	}

	@Test
	public void paramEncoderNeedsTheSameAppKey() {
		// Non-ASCII text plus '+', '/' and '?' checks both the UTF-8 round trip and that the
		// Base64 output stays within the chosen alphabet.
		String text = "a=1&b=\u4e2d\u6587+/?";
		for (boolean urlSafe : new boolean[] { false, true }) {
			String encoded = ParamEncoder.encode(text, ParamEncoder.toKey("key-1"), urlSafe);
			assertTrue(encoded.matches(urlSafe ? "[A-Za-z0-9_=-]+" : "[A-Za-z0-9+/=]+"));
			assertEquals(text, ParamEncoder.decode(encoded, ParamEncoder.toKey("key-1")));
			// A different key yields either null or other text, and assertNotEquals accepts both.
			assertNotEquals(text, ParamEncoder.decode(encoded, ParamEncoder.toKey("key-2")));
		}
	}
}
