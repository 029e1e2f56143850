/*
 * Checks where AdConfigManager gets its banner config: a bundled asset chosen by channel, a saved
 * config, or server mirrors. Here the mirrors are served by a local HttpServer that picks its
 * reply by Host header. Each test sets the saved config and channel through TestConfigs.start
 * before calling getInstance.
 */
package com.zaltadex.ad.config;

import static com.zaltadex.ad.TestConfigs.config;
import static com.zaltadex.ad.TestConfigs.ration;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.zaltadex.ad.TestConfigs;
import com.zaltadex.ad.banner.model.AdSettings;
import com.zaltadex.ad.banner.model.Ration;

import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdConfigManagerTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private AdConfigManager start(String savedConfig, String channel) throws Exception {
		TestConfigs.start(app, savedConfig, channel);
		return AdConfigManager.getInstance(new WeakReference(app));
	}

	private static String firstKey(AdConfigManager manager) {
		return ((Ration) manager.getBannerConfig().rations.get(0)).key;
	}

	@Test
	public void debugChannelReadsTheDebugAssetAndOthersTheAsset() throws Exception {
		AdSettings debug = start(null, "ad").getBannerConfig();
		assertEquals(15, debug.style.refreshSeconds);
		assertEquals(6, debug.rations.size());
		assertEquals("adwo-debug", ((Ration) debug.rations.get(0)).key);

		// The "market" channel reads the regular asset, while "ChannelID", like "ad", reads the
		// debug one.
		assertEquals("adwo-key", firstKey(start(null, "market")));
		assertEquals("adwo-debug", firstKey(start(null, "ChannelID")));
	}

	@Test
	public void savedConfigIsReadBackWithoutNetworksThatHaveNoAdapter() throws Exception {
		// admob is dropped because it has no banner adapter
		// (AdWhirlAdapter.isValidAdapter("admob") is false in AdapterLookupTest), leaving only gdt
		// with weight 7 and secondary key "d".
		AdSettings settings = start(config(45, ration("admob", 5, "a", "b"), ration("gdt", 7, "c", "d")), null)
				.getBannerConfig();
		assertEquals(1, settings.rations.size());
		Ration gdt = (Ration) settings.rations.get(0);
		assertEquals("gdt", gdt.id);
		assertEquals(7, gdt.weight, 0);
		assertEquals("d", gdt.secondaryKey);
		assertEquals(45, settings.style.refreshSeconds);
		assertEquals(10, settings.style.backgroundRed);
		assertEquals(30, settings.style.backgroundBlue);
		assertEquals(255, settings.style.backgroundAlpha);
		assertEquals(50, settings.style.textGreen);
		assertEquals(0, settings.style.textAlpha);
	}

	@Test
	public void serverMirrorsAreTriedInTurnAndTheFetchedConfigIsSaved() throws Exception {
		final List<String> asked = new ArrayList<String>();
		// The replies of dl, dl2 and dl3; dl answers 404 while its reply is null.
		final String[] replies = { null, "not json", config(20, ration("inmobi362", 3, "fetched", "")) };
		// The server listens on port 80 of the loopback address, so the mirror host names must
		// resolve there for requests to arrive.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", exchange -> {
			String host = exchange.getRequestHeaders().getFirst("Host");
			asked.add(host + exchange.getRequestURI().getPath());
			// dl2. and dl3. hosts don't start with "dl.", so each host maps to its own reply.
			String reply = replies[host.startsWith("dl.") ? 0 : host.startsWith("dl2.") ? 1 : 2];
			byte[] body = (reply == null ? "not found" : reply).getBytes("UTF-8");
			exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
		server.start();
		try {
			AdConfigManager manager = start(null, null);
			assertEquals("adwo-key", firstKey(manager));
			// dl answers 404 and dl2 answers text that is not JSON, so dl3's config is the one
			// taken.
			manager.fetchAdConfigFromServer();
			assertEquals("fetched", firstKey(manager));

			// A config whose extra section does not parse is not taken, and the next mirror is.
			replies[0] = "{\"extra\":{},\"banner_rations\":[" + ration("gdt", 1, "broken", "") + "]}";
			replies[1] = config(20, ration("gdt", 1, "second", ""));
			// dl now answers but its config is rejected, so dl2's config is taken.
			manager.fetchAdConfigFromServer();
			assertEquals("second", firstKey(manager));
		} finally {
			// The server is stopped in finally so the port is released even when an assertion
			// fails.
			server.stop(0);
		}
		String path = "/adconfigs/com.zaltadex.ad/adconfig_v2.json";
		// The first fetch asks the mirrors in the order dl, dl2, dl3, all at the same path.
		assertEquals("dl.config-server.example" + path, asked.get(0));
		assertEquals("dl2.config-server.example" + path, asked.get(1));
		assertEquals("dl3.config-server.example" + path, asked.get(2));
		// The last config taken, from the second fetch, is what stays saved under config_v2.
		assertTrue(app.getSharedPreferences("com.zaltadex.ad", 0).getString("config_v2", "").contains("second"));
	}
}
