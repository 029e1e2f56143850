/* Stand-in for the SmartMad ad network's SDK: the outcome of a banner request. */
package cn.smartmad.ads.android;

public enum SMRequestEventCode {
    NO_AD
}
