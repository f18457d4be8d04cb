package com.adListener;

/**
 * Stand-in for the ad SDK's reward video listener, with the methods the app implements.
 */
public interface RewardedVideoListener {
    void rewardVideoFailed();

    void rewaredVideoCompleted();

    void rewaredVideoReady();
}
