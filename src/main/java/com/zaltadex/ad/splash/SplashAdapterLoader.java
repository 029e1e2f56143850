/*
 * Reports whether a splash adapter class for a network exists in this package with a public
 * constructor taking an Activity and a Ration.
 */
package com.zaltadex.ad.splash;

import android.app.Activity;

import com.zaltadex.ad.banner.model.Ration;

import java.lang.reflect.Constructor;

public abstract class SplashAdapterLoader {
	public static boolean isAdapterAvailable(String networkName)
	{
		// For network name "Foo" this gives "com.zaltadex.ad.splash.SplashAdAdapter_Foo".
		String adapterClassname = SplashAdapterLoader.class.getPackage().getName() + ".SplashAdAdapter_" + networkName;
        try {
            Class<?> adapterClazz = Class.forName(adapterClassname);
            Constructor ctor = adapterClazz.getConstructor(Activity.class, Ration.class);
            if (ctor != null)
                return true;
        } catch (ClassNotFoundException e) {
            // no adapter for this network
        } catch (SecurityException e) {
            // adapter not accessible
        } catch (NoSuchMethodException e) {
            // adapter lacks the expected constructor
        }
        // Reached when the class is absent, the constructor is missing, or access is denied.
        return false;
	}
}
