/*
 * Source-retained ADStatus annotation holding AD_FAILED = 3, the failure status code.
 */
package com.elrorex.fbbubble.sdk.ad;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Enums {

    @Retention(RetentionPolicy.SOURCE)
    public @interface ADStatus {
        int AD_FAILED = 3;//错误
    }
}
