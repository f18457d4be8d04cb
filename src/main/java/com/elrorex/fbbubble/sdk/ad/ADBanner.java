/*
 * Wraps AdControler's bottom banner: show stores the callback and requests the banner at the
 * "bottom" position, and hide hides it.
 */
package com.elrorex.fbbubble.sdk.ad;

import android.app.Activity;
import android.webkit.ValueCallback;

import com.adControler.AdControler;

public class ADBanner extends BaseAD {

    public void show(Activity activity, ValueCallback callback) {
        this.callback = callback;
        AdControler.showBottomADBannar("bottom");
    }

    public void hide(Activity activity, ValueCallback callback) {
        AdControler.hiddenBottomADBannar();
    }
}
