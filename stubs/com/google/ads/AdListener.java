package com.google.ads;

/**
 * Stand-in for the ad SDK's listener: the callbacks MainActivity implements. AdView's stand-in only
 * ever calls onFailedToReceiveAd.
 */
public interface AdListener {
    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error);

    void onPresentScreen(Ad ad);

    void onDismissScreen(Ad ad);

    void onLeaveApplication(Ad ad);
}
