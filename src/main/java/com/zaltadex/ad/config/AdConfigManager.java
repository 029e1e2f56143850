/*
 * Keeps the app's current ad settings, parsed from one JSON document that holds a style block and
 * banner, push, wall and splash ration lists. On construction it does one of two things: it loads
 * the cached JSON from shared preferences, falling back to a bundled asset, and starts periodic
 * server refreshes on a one-thread scheduler; or, for two channel values, it loads only a bundled
 * debug asset. Every JSON source goes through parseConfig, which builds a fresh AdSettings and
 * publishes it to bannerConfig and to preferences only when every section parses. A server refresh
 * tries three mirrors in order and stops at the first usable reply, so failures leave the previous
 * settings in place. The Context is held weakly, so loading, saving and fetching do nothing once
 * it has been collected.
 */
package com.zaltadex.ad.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import com.zaltadex.ad.banner.adapter.AdWhirlAdapter;
import com.zaltadex.ad.banner.model.AdSettings;
import com.zaltadex.ad.banner.model.BannerStyle;
import com.zaltadex.ad.banner.model.Ration;
import com.zaltadex.ad.util.Logger;
import com.zaltadex.ad.push.PushAdAdapter;
import com.zaltadex.ad.splash.SplashAdapterLoader;
import com.zaltadex.ad.wall.WallAdAdapter;
import com.zaltadex.util.AppInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告配置管理
 *
 */
public class AdConfigManager {
	/**
	 * 保存在SharePreferences中的数据key
	 */
	private static final String AD_CONF_KEY = "config_v2";
	/**
	 * Saved with the config as the save time in milliseconds; it is read back only for logging.
	 */
	private static final String AD_TIMESTAMP_KEY = "timestamp_v2";
	
	/**
	 * 保存的assets中的配置文件信息
	 */
	private static final String AD_CONFIG_FILENAME = "adconfig_v2.json";
	/**
	 * Read instead of any cached or server config when the channel is "ad" or "ChannelID".
	 */
	private static final String AD_DEBUG_CONFIG_FILENAME = "adconfig_v2_debug.json";
	
	/**
	 * 配置保存的服务器地址
	 */
	private static final String CONFIG_URL_BASE1 = "http://dl.config-server.example/adconfigs/%s/adconfig_v2.json?t=";
	/**
	 * Tried in this order after the first template fails; %s takes the package name and the
	 * current time in milliseconds is appended after t=.
	 */
	private static final String CONFIG_URL_BASE2 = "http://dl2.config-server.example/adconfigs/%s/adconfig_v2.json?t=";
	private static final String CONFIG_URL_BASE3 = "http://dl3.config-server.example/adconfigs/%s/adconfig_v2.json?t=";
	
	/**
	 * 配置文件更新间隔
	 */
	public static long refreshInterval = 600 * 1000;
	/**
	 * Single shared manager; once it exists, getInstance returns it and does not use the reference
	 * passed on later calls.
	 */
	private static AdConfigManager instance = null;
	/**
	 * parseConfig assigns a fully built object here rather than editing the current one, and
	 * volatile makes that swap from the scheduler thread visible to readers on other threads.
	 */
	private volatile AdSettings bannerConfig;
	/**
	 * A weak reference does not keep the Context alive, so each use fetches it again and returns
	 * early on null.
	 */
	private WeakReference contextRef;
	/**
	 * One thread, so refresh tasks run one after another and off the caller's thread.
	 */
	private ScheduledExecutorService scheduler;
	
	private AdConfigManager(WeakReference contextRef) {
		this.bannerConfig = new AdSettings();
		this.scheduler = Executors.newScheduledThreadPool(1);
		
		this.contextRef = contextRef;
		
		// Channels "ad" and "ChannelID" take the debug path and never contact the server; any
		// other value, null included, uses the cache plus the server.
		String channel = AppInfo.getUmengChannel((Context)contextRef.get());
		if(!"ad".equals(channel) && !"ChannelID".equals(channel))
		{
			// The cache is parsed synchronously first so getBannerConfig has data before the first
			// fetch, which starts 3000 ms later and then repeats every refreshInterval through
			// ConfigRefreshTask.
			loadFromPrefs(); //预加载本地缓存数据
			Logger.info(this, "fetch ad config from server!");
			scheduleRefresh(3 * 1000); //开始与服务器通信获取配置信息
		}
		else
		{
			loadDebugConfig(); //渠道为默认值时，读取assets中的调试配置信息
		}
	}
	
	public static synchronized AdConfigManager getInstance(WeakReference contextRef)
	{
		// A new manager is built when none exists or its settings are null; otherwise the stored
		// one is returned.
		if((instance == null) || (instance.bannerConfig == null)) {
			instance = new AdConfigManager(contextRef);
		}
		return instance;
	} 
	
	/**
	 * 读取输入流内容，读取后关闭流
	 */
    private String readStream(InputStream is) {
		StringBuilder sb = new StringBuilder();
		BufferedReader rd = new BufferedReader(new InputStreamReader(is),
				8192);
		String line;
		try {
			// Each line gets a trailing newline, so the result always ends with one, even when the
			// input did not, and line separators become \n.
			while ((line = rd.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			Logger.error(this,
					"Caught IOException in convertStreamToString()", e);
			// A read failure gives null to the caller instead of partial text.
			return null;
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				Logger.error(this,
						"Caught IOException in convertStreamToString()", e);
				return null;
			}
		}
		return sb.toString();
    	
    }
    
    /**
     * 获取服务器上的配置文件
     */
    private String fetchHttpConfig(String configUrl)
    {
    	Logger.info(this, "fetching http config with url:" + configUrl);
		HttpClient httpClient = null;
		try {
			// A new client is made for each call, and its connection manager is shut down in the
			// finally block whatever the outcome.
			httpClient = new DefaultHttpClient();
			HttpGet request = new HttpGet(configUrl);
			HttpResponse response = httpClient.execute(request);
			// Any status other than 200 gives null, which makes fetchAdConfigFromServer move on to
			// the next mirror.
			if (response.getStatusLine().getStatusCode() != 200) {
				Logger.warn(this, "error to fetch http config from " + configUrl + ", status code="
						+ response.getStatusLine().getStatusCode());
				return null;
			}
			HttpEntity entity = response.getEntity();
			if (entity != null) {
				InputStream instream = entity.getContent();
				String result = readStream(instream);
				Logger.info(this, "fetched http config :" + result);
				return result;
			}
			// A 200 reply with no entity also gives null.
			return null;
		} catch (ClientProtocolException e) {
			Logger.error(this, "Caught ClientProtocolException in fetchHttpConfig()", e);
		} catch (IOException e) {
			Logger.error(this, "Caught IOException in fetchHttpConfig()", e);
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
    	
    	return null;
    }
    
    
	/**
	 * Returns true only when all five sections parse; then the new settings replace bannerConfig
	 * and the raw text is saved with the current time. On false the previous settings stay,
	 * because all parsing fills a local AdSettings. Since every success saves, parsing the cached
	 * or asset text also rewrites preferences with a fresh timestamp.
	 */
	private boolean parseConfig(String jsonString) {
		Logger.debug(this, "parse jsonString: " + jsonString);
		try {
			AdSettings adSettings = new AdSettings();
			JSONObject configJson = new JSONObject(jsonString);
			
			// A missing "extra" object throws before parseExtraJson is called and is caught below
			// as a JSON error; all five parsers run even if an earlier one returned false.
			boolean extraParsedOK = parseExtraJson(adSettings.style,
					configJson.getJSONObject("extra"));
			boolean bannerParsedOK = parseBannerRations(adSettings.rations,
					configJson);
			boolean pushParsedOK = parsePushRations(adSettings.pushRations, configJson);
			boolean wallParsedOK = parseWallRations(adSettings.wallRations,
					configJson);
			boolean splashParsedOK = parseSplashRations(adSettings.splashRations,
					configJson);

			if (extraParsedOK && bannerParsedOK && pushParsedOK
					&& wallParsedOK && splashParsedOK) {
				this.bannerConfig = adSettings;
				saveConfigToPrefs(jsonString, System.currentTimeMillis());
				return true;
			}

			return false;
		} catch (JSONException e) {
			Logger.error(this,
					"Unable to parse response from JSON. This may or may not be fatal.",
					e);
			return false;
		} catch (NullPointerException e) {
			Logger.error(this,
					"Unable to parse response from JSON. This may or may not be fatal.",
					e);
		}

		return false;
	}

	/**
	 * Every key here is required: a missing or non-numeric value makes the method return false,
	 * leaving bannerStyle partly filled, and parseConfig then discards it.
	 */
	private boolean parseExtraJson(BannerStyle bannerStyle, JSONObject extraJson) {
		boolean result = false;
		try {
			bannerStyle.refreshSeconds = extraJson.getInt("cycle_time"); // 图片更新时间
			bannerStyle.locationOn = extraJson.getInt("location_on"); // 是否开启定位
			bannerStyle.transition = extraJson.getInt("transition"); // 切换效果

			// 背景颜色RGB
			JSONObject bgColorRgb = extraJson.getJSONObject("background_color_rgb");
			bannerStyle.backgroundRed = bgColorRgb.getInt("red");  
			bannerStyle.backgroundGreen = bgColorRgb.getInt("green");
			bannerStyle.backgroundBlue = bgColorRgb.getInt("blue");
			// Alpha is multiplied by 255, so a config value of 1 becomes 255 and 0 stays 0.
			bannerStyle.backgroundAlpha = bgColorRgb.getInt("alpha") * 255;

			// 文本颜色RGB
			JSONObject textColorRgb = extraJson.getJSONObject("text_color_rgb");
			bannerStyle.textRed = textColorRgb.getInt("red");
			bannerStyle.textGreen = textColorRgb.getInt("green");
			bannerStyle.textBlue = textColorRgb.getInt("blue");
			bannerStyle.textAlpha = textColorRgb.getInt("alpha") * 255;

			result = true;
		} catch (JSONException e) {
			Logger.error(this,
					"Exception in parseExtraJson. This may or may not be fatal.",
					e);
		}
		return result;
	}

	/**
	 * Returns null instead of throwing when the key is absent or not an array, so a missing ration
	 * list counts as empty rather than as an error.
	 */
	private JSONArray optJsonArray(JSONObject json, String key) {
		JSONArray array = null;
		try {
			array = json.getJSONArray(key);
		} catch (JSONException e) {
			array = null;
		}
		return array;
	}

	/**
	 * An entry missing any of nname, weight, key or key2 throws and fails the whole config, while
	 * an entry whose id the banner adapter check rejects is skipped silently. Entries are appended
	 * in JSON order, and getInt truncates a fractional weight, so 2.7 becomes 2.
	 */
	private boolean parseBannerRations(List rations, JSONObject json) {
		try {
			JSONArray rationsJson = optJsonArray(json, "banner_rations");
			if (rationsJson != null) {
				for (int i = 0; i < rationsJson.length(); i++) {
					JSONObject jsonRation = rationsJson.getJSONObject(i);
					Ration ration = new Ration();

					ration.id = jsonRation.getString("nname");
					ration.weight = jsonRation.getInt("weight");
					ration.key = jsonRation.getString("key");
					ration.secondaryKey = jsonRation.getString("key2");
					if (AdWhirlAdapter.isValidAdapter(ration.id)) {
						rations.add(ration);
					}
				}

			}

			return true;
		} catch (JSONException e) {
			Logger.error(this,
					"JSONException in parseBannerRationsJson. This may or may not be fatal.",
					e);
		}
		return false;
	}

	/**
	 * Same rules as parseBannerRations, with ids checked against the wall adapters.
	 */
	private boolean parseWallRations(List rations, JSONObject json) {
		try {
			JSONArray rationsJson = optJsonArray(json, "wall_rations");
			if (rationsJson != null) {
				for (int i = 0; i < rationsJson.length(); i++) {
					JSONObject jsonRation = rationsJson.getJSONObject(i);
					Ration ration = new Ration();

					ration.id = jsonRation.getString("nname");
					ration.weight = jsonRation.getInt("weight");
					ration.key = jsonRation.getString("key");
					ration.secondaryKey = jsonRation.getString("key2");
					if (WallAdAdapter.isValidAdapter(ration.id)) {
						rations.add(ration);
					}
				}

			}

			return true;
		} catch (JSONException e) {
			Logger.error(this,
					"JSONException in parseWallRationsJson. This may or may not be fatal.",
					e);
		}
		return false;
	}

	/**
	 * Same rules as parseBannerRations, with ids checked against the push adapters.
	 */
	private boolean parsePushRations(List rations, JSONObject json) {
		try {
			JSONArray rationsJson = optJsonArray(json, "push_rations");
			if (rationsJson != null) {
				for (int i = 0; i < rationsJson.length(); i++) {
					JSONObject jsonRation = rationsJson.getJSONObject(i);
					Ration ration = new Ration();

					ration.id = jsonRation.getString("nname");
					ration.weight = jsonRation.getInt("weight");
					ration.key = jsonRation.getString("key");
					ration.secondaryKey = jsonRation.getString("key2");
					if (PushAdAdapter.isValidAdapter(ration.id)) {
						rations.add(ration);
					}
				}

			}

			return true;
		} catch (JSONException e) {
			Logger.error(this,
					"JSONException in parsePushRationsJson. This may or may not be fatal.",
					e);
		}
		return false;
	}

	/**
	 * Same rules as parseBannerRations, with availability checked through SplashAdapterLoader.
	 */
	private boolean parseSplashRations(List rations, JSONObject json) {
		try {
			JSONArray rationsJson = optJsonArray(json, "splash_rations");
			if (rationsJson != null) {
				for (int i = 0; i < rationsJson.length(); i++) {
					JSONObject jsonRation = rationsJson.getJSONObject(i);
					Ration ration = new Ration();

					ration.id = jsonRation.getString("nname");
					ration.weight = jsonRation.getInt("weight");
					ration.key = jsonRation.getString("key");
					ration.secondaryKey = jsonRation.getString("key2");
					if (SplashAdapterLoader.isAdapterAvailable(ration.id)) {
						rations.add(ration);
					}
				}

			}

			return true;
		} catch (JSONException e) {
			Logger.error(this,
					"JSONException in parseSplashRationsJson. This may or may not be fatal.",
					e);
		}
		return false;
	}
    /**
     * Prefers the JSON cached by saveConfigToPrefs in the preferences file named after the
     * package, and parses the bundled asset only when no cached text exists. Cached text that
     * fails to parse does not fall back to the asset, so the constructor's default settings
     * remain.
     */
    private void loadFromPrefs() {
		Context mContext = (Context)this.contextRef.get();
		if (mContext == null) {
			return;
		}
		String packageName = mContext.getPackageName();
		SharedPreferences sharedPrefs = mContext.getSharedPreferences(packageName, Context.MODE_PRIVATE);
		
		String configContent = sharedPrefs.getString(AD_CONF_KEY, null);
		// -1 when nothing has been saved; the value is only logged.
		long timestamp = sharedPrefs.getLong(AD_TIMESTAMP_KEY, -1L);
		Logger.debug(this, "Prefs{" + packageName + "}: {\"" + AD_CONF_KEY + "\": \"" + configContent + "\", \"" + AD_TIMESTAMP_KEY + "\": " + timestamp + "}");

		if (configContent != null) {
			parseConfig(configContent);
		}
		else 
		{
			parseConfig(loadAssetConfig(AD_CONFIG_FILENAME)); //如果预加载的数据为空，则读取assets中的数据
		}

	}
	
	/**
	 * Returns the asset's text, or null when the Context is gone or the file cannot be opened or
	 * read.
	 */
	private String loadAssetConfig(String file) {
		Context mContext = (Context)this.contextRef.get();
		if (mContext == null) {
			return null;
		}
		try {
			AssetManager assetManager = mContext.getAssets();
			InputStream config = assetManager.open(file);
			String localconfig = readStream(config);
			config.close();
			Logger.debug(this, "localconfig=" + localconfig);
			return localconfig;
		} catch (Exception e) {
			Logger.error(this, "cannot read asset " + file, e);
		}
		return null;
	}
	
	/**
	 * Used only on the debug-channel path; a failed parse leaves the default settings from the
	 * constructor.
	 */
	private void loadDebugConfig() { 
		Context mContext = (Context) this.contextRef.get();
		if (mContext == null) {
			return;
		}
		parseConfig(loadAssetConfig(AD_DEBUG_CONFIG_FILENAME));
	}
	
    /**
     * 获取服务器数据
     */
    final void fetchAdConfigFromServer() {
    	// Runs on the scheduler thread. It stops at the first mirror whose reply is non-null and
    	// parses fully, and a reply that fails to parse counts as a failure just like a network
    	// error. If all three fail, bannerConfig keeps its last value until the next scheduled
    	// run.
    	String configUrl;
    	Context mContext = (Context) this.contextRef.get();
		if (mContext == null) {
			return;
		}
		
		// The package name fills %s, and appending the current time makes each request URL differ;
		// a time of 1000 ms gives the suffix ?t=1000.
		configUrl = String.format(CONFIG_URL_BASE1, mContext.getPackageName()) + System.currentTimeMillis();
		String jsonString = fetchHttpConfig(configUrl);
		if ((jsonString != null) && (parseConfig(jsonString)))
			return;
		
		configUrl = String.format(CONFIG_URL_BASE2, mContext.getPackageName()) + System.currentTimeMillis();
		jsonString = fetchHttpConfig(configUrl);
		if ((jsonString != null) && (parseConfig(jsonString)))
			return;
		
		configUrl = String.format(CONFIG_URL_BASE3,mContext.getPackageName()) + System.currentTimeMillis();
		jsonString = fetchHttpConfig(configUrl);
		if ((jsonString != null) && (parseConfig(jsonString)))
			return;
		
		Logger.info(this, "error to fetch ad config!");
    }
	
    /**
     * 保存配置文件到SharePrerences中
     */
    private void saveConfigToPrefs(String fetchedContent, long fetchedTime) 
    { 
    	Context context = (Context)this.contextRef.get();
		if (context == null) {
			return;
		}
		
		// Same preferences file and keys that loadFromPrefs reads; commit writes synchronously on
		// the calling thread.
		SharedPreferences sprefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sprefs.edit();
		editor.putString(AD_CONF_KEY, fetchedContent);
		editor.putLong(AD_TIMESTAMP_KEY, fetchedTime);
		editor.commit();
    }
    
    /**
     * 延时发送获取配置命令
     */
    void scheduleRefresh(long delay) 
    { 
      
      // Each ConfigRefreshTask schedules the next one after its fetch, so the refreshes form a
      // chain spaced from the end of each fetch rather than a fixed-rate timer, and each extra
      // call to this method starts another chain.
      scheduler.schedule(new ConfigRefreshTask(this), delay, TimeUnit.MILLISECONDS);
    }
    
    /**
     * Returns the last fully parsed settings, which include the push, wall and splash lists as
     * well; before any successful parse it is the default object made in the constructor.
     */
    public AdSettings getBannerConfig() {
    	return bannerConfig;
    }
    
}
