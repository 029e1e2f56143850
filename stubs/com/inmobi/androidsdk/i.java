/* Stand-in for the InMobi ad network's SDK: an ad request; a(boolean) sets its test mode. */
package com.inmobi.androidsdk;

public class i {
    public void a(boolean testMode) {
        // the stand-in answers the same in test mode
    }
}
