package com.adControler;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.adListener.RewardedVideoListener;

/**
 * Stand-in for the ad SDK, which can't be had here. It loads no ads: once started, an
 * interstitial and a reward video are ready, the banner is a solid placeholder at the bottom of
 * the layout that init was given, and a reward video shows at once and completes later, on the
 * main thread.
 */
public class AdControler {
    public static final String TAG = "AdControler";
    /** Plain state: a test may clear it to reach the branches where no ad is ready. */
    public static boolean interstitialReady, rewardVideoReady;
    public static View banner;
    public static RewardedVideoListener rewardedAdListener;

    public static void init(Activity activity, RelativeLayout layout, boolean debug) {
        banner = new View(activity);
        banner.setBackgroundColor(Color.rgb(255, 160, 0));
        banner.setVisibility(View.GONE);
        int height = Math.round(50 * activity.getResources().getDisplayMetrics().density);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.addView(banner, params);
    }

    public static void start() {
        interstitialReady = true;
        rewardVideoReady = true;
    }

    public static void showBottomADBannar(String position) {
        banner.setVisibility(View.VISIBLE);
    }

    public static void hiddenBottomADBannar() {
        banner.setVisibility(View.GONE);
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitialAD() {
        Log.i(TAG, "showInterstitialAD");
    }

    public static void setRewardedAdListener(RewardedVideoListener listener) {
        rewardedAdListener = listener;
    }

    public static boolean isRewardVideoReady() {
        return rewardVideoReady;
    }

    public static void showRewardVideo() {
        rewardedAdListener.rewaredVideoReady();
        new Handler(Looper.getMainLooper()).post(() -> rewardedAdListener.rewaredVideoCompleted());
    }
}
