/*
 * Delegates to TextUtils.isEmpty, so both null and "" count as empty.
 */
package com.elrorex.fbbubble.utils;

import android.text.TextUtils;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }
}
