/*
 * Runnable that adds a layout's ad view to a container when run, holding the layout only weakly so
 * the pending task does not keep it alive.
 */
package com.zaltadex.ad.banner;

import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public class AddViewTask  implements Runnable
{
	private WeakReference layoutRef; 
	private ViewGroup container;
    public AddViewTask( AdWhirlLayout layout , ViewGroup container )
    {
    	layoutRef = new WeakReference( layout );
    	this.container = container;
    }

    @Override
    public void run() {
    	AdWhirlLayout layout = ( AdWhirlLayout)layoutRef.get();
    	if( layout != null )
    	{
    		// Skipped once the layout is collected; the container itself is held strongly.
    		layout.addAdView( container );
    	}
    }
}
