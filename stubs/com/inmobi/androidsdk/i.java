/* Stand-in for the InMobi ad network's SDK: an ad request; a(boolean) sets its test mode. */
package com.inmobi.androidsdk;

public class i {
    private boolean testMode;

    public void a(boolean testMode) {
        this.testMode = testMode;
    }
}
