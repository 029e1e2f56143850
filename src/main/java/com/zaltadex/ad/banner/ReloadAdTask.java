/*
 * Runnable that asks a weakly held AdWhirlLayout to reload its ad, and does nothing once the
 * layout has been collected.
 */
package com.zaltadex.ad.banner;

import java.lang.ref.WeakReference;

class ReloadAdTask implements Runnable {
    private WeakReference layoutRef;

    public ReloadAdTask( AdWhirlLayout layout )
    {
    	layoutRef = new WeakReference( layout );
    }

    @Override
    public void run() {    
    	AdWhirlLayout layout = ( AdWhirlLayout)layoutRef.get();
    	if( layout != null )
    	{
    		//request for ad
    		layout.reloadAd();
    	}
    }
}
