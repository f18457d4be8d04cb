/*
 * Registers one AdControler listener at construction and turns its events into "event|placement"
 * strings for the callback stored by show. show records placement and callback, then plays the
 * video if AdControler reports it ready, or sends onError at once if not.
 */
package com.elrorex.fbbubble.sdk.ad;

import android.app.Activity;
import android.webkit.ValueCallback;

import com.adControler.AdControler;
import com.adListener.RewardedVideoListener;
import com.elrorex.fbbubble.utils.LogUtils;

public class ADRewardVideo extends BaseAD {
    public String placement = null;

    public ADRewardVideo() {
        AdControler.setRewardedAdListener(createListener());
    }

    public void show(Activity activity, String placement, ValueCallback callback) {
        this.placement = placement;
        this.callback = callback;
        tryShow();
    }

    /**
     * onComplete clears the callback after sending, so later events reach nobody until the next
     * show; a failure also sets status to AD_FAILED (3).
     */
    public final RewardedVideoListener createListener() {
        return new RewardedVideoListener() {
            @Override
            public void rewardVideoFailed() {
                LogUtils.e(tag, "RewardVideo广告播放异常 onVideoError");
                dispatch(String.format("%s|%s", "onError", placement));
                status = Enums.ADStatus.AD_FAILED;
            }

            @Override
            public void rewaredVideoCompleted() {
                LogUtils.e(tag, "RewardVideo广告播放完毕 onVideoComplete");
                dispatch(String.format("%s|%s", "onComplete", placement));
                callback = null;
            }

            @Override
            public void rewaredVideoReady() {
                LogUtils.e(tag, "RewardVideo广告展示 onRewardVideoShow");
                dispatch(String.format("%s|%s", "onShow", placement));
            }
        };
    }

    /**
     * Example: with placement "level_end" and no ready video, the callback gets
     * "onError|level_end"; a null placement is written as "null".
     */
    public final void tryShow() {
        boolean isReady = AdControler.isRewardVideoReady();
        if (isReady) {
            AdControler.showRewardVideo();
        } else
            dispatch(String.format("%s|%s", "onError", placement));
    }


}
