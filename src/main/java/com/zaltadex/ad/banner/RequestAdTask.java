/*
 * Runnable that asks a weakly held AdWhirlLayout to request an ad, and does nothing once the
 * layout has been collected.
 */
package com.zaltadex.ad.banner;

import java.lang.ref.WeakReference;

class RequestAdTask implements Runnable {
    private WeakReference layoutRef;

    public RequestAdTask( AdWhirlLayout layout )
    {
    	layoutRef = new WeakReference( layout );
    }
    
    @Override
    public void run() {   
    	AdWhirlLayout layout = ( AdWhirlLayout)layoutRef.get();
    	if( layout != null )
    	{
    		//call out ad
    		layout.requestAd();
    	}
    }
}
