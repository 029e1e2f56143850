package com.zaltadex.ad.banner;

import com.zaltadex.ad.banner.model.HitCounter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide singleton that records per-publisher ad events and holds the revoke list the
 * background task rebuilds.
 */
public class ImpressionTracker {
	
	private static ImpressionTracker instance;
	
	/**
	 * These keys index HitCounter.counts, so each must stay distinct.
	 */
	public static short impressionKey = 1;
	public static short failedKey = 2;
	public static short succeededKey = 3;
	
	/**
	 * A single thread runs the revoke calculations one at a time.
	 */
	public final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
	
	//the record of loading publichers' ads 
	List impressions = new LinkedList();
	
	//the list of publishers who don't display ads
	List revokeList = new ArrayList();
	
	private ImpressionTracker(){
		// The first revoke calculation runs 100 ms after the tracker is created; later runs
		// reschedule themselves.
		this.scheduleRevoke(100L);
	}
	
	public synchronized static ImpressionTracker getInstance(){
    	if( instance == null ){
    		instance = new ImpressionTracker();
    	}
    	
    	return instance;
    }
	
	/**
	 * schedule a task for calculating revoke list
	 * @param delay
	 */
	void scheduleRevoke(long delay) {
        scheduler.schedule(new RevokeCalcTask( this ), delay, TimeUnit.MILLISECONDS);
    }
	
	/**
	 * record a counter of specified publisher
	 * @param uuid
	 * @param eventKey
	 */
	public void recordEvent( String uuid, short eventKey ){
		// Scans from newest to oldest, so only the latest entry for this uuid is counted; an
		// unknown uuid is ignored.
		for( int i = impressions.size() - 1; i >= 0; i-- ){
			HitCounter hitCounter = (HitCounter)impressions.get(i);
			//if publisher id is in the list, increase the appropriate counter
			if( hitCounter.name.equals(uuid )){
				hitCounter.increment(eventKey);
				break;
			}
		}
	}
	
	/**
	 * judge whether an ad should be displayed or not
	 * if display, return false
	 * if not return true
	 * @param uuid
	 * @return
	 */
	public boolean isRevoked( String uuid ){
		// Reflects only the last completed calculation, not events recorded since then.
		for( String id : (List<String>) revokeList ){
            if( id.equals(uuid)) {
                return true;
            }
        }
        return false;
	}
	
	/**
	 * Create a new hitcount entry whenever begin to call up an ad
	 * @param uuid
	 */
	public void addImpression(String uuid){
		HitCounter newHitCounter = new HitCounter();
		newHitCounter.name = uuid;
		newHitCounter.timestamp = System.currentTimeMillis();
		//start the impression counter at 1
		newHitCounter.counts.put(impressionKey, 1);
		
		// Each call appends a new entry, even for a repeated uuid; calcRevokeList merges entries
		// by name.
		impressions.add(newHitCounter);
	}
}
