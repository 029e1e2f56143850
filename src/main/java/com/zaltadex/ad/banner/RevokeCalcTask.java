/*
 * Periodic job on the tracker's single-thread scheduler. Each run sums the tracker's impression
 * records per name, rebuilds the tracker's revoke list from those totals, and then cuts the record
 * list down to its 200 newest entries. It then schedules its next run one minute later, so after
 * the first run, which ImpressionTracker schedules, the job keeps repeating for as long as the
 * scheduler accepts tasks.
 */
package com.zaltadex.ad.banner;

import com.zaltadex.ad.banner.model.HitCounter;
import com.zaltadex.ad.util.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This is a task for calculating revoke list
 *
 */
class RevokeCalcTask implements Runnable {
    /**
     * Both the impressions and revokeList it reads and rewrites are the tracker's own lists.
     */
    final ImpressionTracker tracker;

    RevokeCalcTask( ImpressionTracker tracker ) {
        this.tracker = tracker;
    }

    /**
     * judge whether an ad should be reovked
     * @param entry
     * @return
     */
    private boolean shouldRevoke( HitCounter entry ) {        
        int succCnt = entry.getCount(ImpressionTracker.succeededKey);
        int failedCnt = entry.getCount(ImpressionTracker.failedKey);
        int addImpressionCnt = entry.getCount(ImpressionTracker.impressionKey);
        Logger.debug(this, entry.name + ": addImpressionCnt=" + addImpressionCnt + ",failedCnt=" + failedCnt + ", succCnt=" + succCnt);
        // Revoked when at least 5 impressions yield at most 3 successes: 5 impressions and 3
        // successes revoke, 5 and 4 do not, and 4 impressions never do.
        if( addImpressionCnt >= 5 ) {
        	if( succCnt <= 3 ) {
        		return true;
        	}
        }
        return false;    	
    }

    /**
     * avoid record inflation
     */
    public void trimImpressions()
    {
    	if( tracker.impressions.size() > 200 ){
    		// New records are appended, so removing from the head drops the oldest: 230 records
    		// lose the first 30.
    		int toRemove = tracker.impressions.size() - 200;
    		
    		for( int i=0; i < toRemove; i++ ){
    			tracker.impressions.remove(0);
    		}
    	}
    }
    
    /**
     * calculate revoke list
     */
    public void calcRevokeList() {
    	Logger.debug(this, "in calcRevokeList" );
        Map impressionHash = new HashMap();        
         
        //start from last
        for( int i = tracker.impressions.size() - 1; i >= 0; i-- ){
        	HitCounter hitCounter = (HitCounter)this.tracker.impressions.get(i);
        	
        	//get hitcounter with same uuid
        	HitCounter basedEntry = (HitCounter)impressionHash.get(hitCounter.name);
        	// The first record met for a name, which is its newest, is copied into the map, and
        	// the totals build up in that copy.
        	if( basedEntry == null ) {
        		//insert to entry map if not found
        		HitCounter newEntry = hitCounter.copy();
        		impressionHash.put( newEntry.name, newEntry );
        	}else {
        		//increase counter
        		Iterator it = hitCounter.counts.keySet().iterator();
        		while(it.hasNext()) {
        			Short key = (Short)it.next();
                    // Every counter key of each older record is added into the entry for its name.
                    basedEntry.add(key, hitCounter.getCount(key));
        		}
        	}
        }
        
        // The list is emptied and refilled from scratch, so a name drops out once its totals no
        // longer qualify.
        tracker.revokeList.clear();
        
        Iterator it = impressionHash.values().iterator();
        
        while(it.hasNext()){
        	HitCounter hitCounter = (HitCounter)it.next();
        	
        	//judge whether to revoke the ad of this publisher
        	if( shouldRevoke( hitCounter )) {
        		Logger.debug(this, "add " + hitCounter.name + " to revock list" );
        		tracker.revokeList.add(hitCounter.name);
        	}
        }
    }

    @Override
    public void run() {
        Logger.debug(this, "in BgWorkerRunnable run");
        try {
            // The calculation runs before trimming, so it counts every record held when this run
            // starts.
            calcRevokeList();
            trimImpressions();
        }catch( Exception exception ) {
            // Catching here keeps the reschedule below reachable; without it one failure would
            // stop every later recalculation.
            exception.printStackTrace();
        }
        //calculate the revoke list once a minute
        tracker.scheduleRevoke( 60000L );
        Logger.debug(this, "done BgWorkerRunnable run");
    }
}
