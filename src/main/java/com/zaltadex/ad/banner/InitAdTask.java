package com.zaltadex.ad.banner;

import android.app.Activity;

import java.lang.ref.WeakReference;

class InitAdTask implements Runnable {
	private WeakReference layoutRef;

	public InitAdTask(AdWhirlLayout layout) {
		layoutRef = new WeakReference(layout);
	}

	@Override
	public void run() {
		// Exits quietly if the layout or its activity has been collected.
		AdWhirlLayout layout = ( AdWhirlLayout)layoutRef.get();
		if( layout == null )
			return;
		Activity activity = layout.activityReference.get();
        if (activity != null) {
        	//create a AdWhirlManager for later use
			if( layout.adManager == null ){
				// Created once per layout, holding the application context rather than the
				// activity.
				layout.adManager = new AdManager(new WeakReference(
						activity.getApplicationContext()));
			}
			
			//if ads are not enabled, initialize without requesting an ad
			if ( !layout.adEnabled ) {
				// Disabled ads only mark the layout inactive; no request is made.
				layout.adActive = false;
				 
			}else {
				//or request for ads
				layout.reloadAd();
			}
		}
	}
}
