/* Stand-in for the SmartMad ad network's SDK: the listener of SMAdBannerView. */
package cn.smartmad.ads.android;

public interface SMAdBannerListener {
    void onAppResumeFromAd(SMAdBannerView view);

    void onAppSuspendForAd(SMAdBannerView view);

    void onAttachedToScreen(SMAdBannerView view, SMRequestEventCode code);

    void onClickedAd();

    void onClosedAdExpand(SMAdBannerView view);

    void onDetachedFromScreen(SMAdBannerView view);

    void onExpandedAd(SMAdBannerView view);

    void onFailedToReceiveAd(SMAdBannerView view, SMRequestEventCode errorCode);

    void onLeaveApplication(SMAdBannerView view);

    void onReceivedAd(SMAdBannerView view);
}
