/*
 * Static facade over the ad wrappers: initAD builds one banner, one rewarded-video and one
 * interstitial object into static fields, activates analytics with IDs from string resources, then
 * initializes and starts AdControler with the banner container. The show and hide methods only
 * forward to those fields, so initAD must run first or they hit null fields.
 */
package com.elrorex.fbbubble.sdk;

import android.app.Activity;
import android.webkit.ValueCallback;
import android.widget.RelativeLayout;

import com.adControler.AdControler;
import com.plugin.analytics.AnalyticsControl;
import com.elrorex.fbbubble.R;
import com.elrorex.fbbubble.sdk.ad.ADBanner;
import com.elrorex.fbbubble.sdk.ad.ADInterstitial;
import com.elrorex.fbbubble.sdk.ad.ADRewardVideo;

/**
 * 广告管理
 */
public class ADMgr {
    public static ADBanner banner;
    public static ADRewardVideo rewardVideo;
    public static ADInterstitial interstitial;

    /**
     * The wrappers are built before AdControler.init, so the rewarded-video constructor has
     * already registered its listener with AdControler when init and start run.
     */
    public static void initAD(Activity activity, RelativeLayout rl_ad_banner) {
        banner = new ADBanner();
        rewardVideo = new ADRewardVideo();
        interstitial = new ADInterstitial();

        AnalyticsControl.activeThinkingData(activity, activity.getString(R.string.thinking_data_id), activity.getString(R.string.url), true);
        AdControler.init(activity, rl_ad_banner, false);
        AdControler.start();
    }

    public static void showRewardVideo(Activity activity, String placement, ValueCallback<String> callback) {
        rewardVideo.show(activity, placement, callback);
    }

    public static void showBanner(Activity activity, ValueCallback<String> callback) {
        banner.show(activity, callback);
    }

    public static void hideBanner(Activity activity, ValueCallback<String> callback) {
        banner.hide(activity, callback);
    }

    public static void showInterstitial(Activity activity, ValueCallback<String> callback) {
        interstitial.show(activity, callback);
    }
}
