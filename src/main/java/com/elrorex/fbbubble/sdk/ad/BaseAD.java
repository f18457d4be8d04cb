package com.elrorex.fbbubble.sdk.ad;

import android.webkit.ValueCallback;

/**
 * Subclasses set callback before showing. dispatch does nothing while callback is null.
 */
public class BaseAD {
    public final String tag = this.getClass().toString();
    public ValueCallback<String> callback;
    /**
     * Starts at 0. The only value assigned in these classes is Enums.ADStatus.AD_FAILED.
     */
    public int status;

    /**
     * Passes the given value to the current callback, if one is set.
     *
     * @param value the value handed to the callback
     */
    public void dispatch(String value) {
        if (callback != null)
            callback.onReceiveValue(value);
    }
}
