package com.zaltadex.ad.banner;

import android.content.Context;
import android.provider.Settings;

import com.zaltadex.ad.util.Logger;

import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class AdManager {
	
    private WeakReference contextRef;
	public String locale; // locale name
	public String deviceId;

	/**
	 * @remark this constructor needs a weak reference to a Context as parameter
	 * @param contextRef
	 */
	public AdManager(WeakReference contextRef) {
		Logger.info(this, "Creating adWhirlManager...");	
		this.contextRef = contextRef;
	
		// Stored as a string such as "en_US".
		locale = Locale.getDefault().toString();
		Logger.debug(this, "Locale is: " + locale);

		// try to get device ID
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] idBytes = (Settings.Secure.getString(((Context) contextRef.get()).getContentResolver(),
					Settings.Secure.ANDROID_ID) + "AdWhirl").getBytes();
			idBytes = digest.digest(idBytes);
			// An MD5 digest is 16 bytes, so the hex ID is 32 characters long.
			deviceId = DeviceUtil.toHex(idBytes);
		} catch (NoSuchAlgorithmException e) {
			// The fallback keeps deviceId non-null and the same 32-character length.
			deviceId = "00000000000000000000000000000000"; // default; don't make
																	// real
																	// unique
																	// IDs
		}
		Logger.debug(this, "Hashed device ID is: " + deviceId);

		Logger.info(this, "Finished creating adWhirlManager");
	}

}
