/*
 * Shows an interstitial through AdControler only when it reports one ready; otherwise show returns
 * without showing anything or calling the stored callback.
 */
package com.elrorex.fbbubble.sdk.ad;

import android.app.Activity;
import android.webkit.ValueCallback;

import com.adControler.AdControler;

public class ADInterstitial extends BaseAD {
    public void show(Activity activity, ValueCallback callback) {
        this.callback = callback;
        showIfReady();
    }

    public final void showIfReady() {
        boolean isReady = AdControler.isInterstitialReady();
        if (isReady) {
            AdControler.showInterstitialAD();
        }
    }
}
