/*
 * Lazily created singleton holding an oaid string and a supported flag, empty and false by
 * default; getInstance locks on the class only while the instance is still null, and the two
 * getters return the fields as they stand.
 */
package com.elrorex.fbbubble.sdk.oaid;

import android.content.Context;

public class OAIDMgr {
    public static OAIDMgr instance;
    public String oaid = "";
    public boolean supported = false;


    public static OAIDMgr getInstance() {
        if (instance == null) {
            synchronized (OAIDMgr.class) {
                if (instance == null) {
                    instance = new OAIDMgr();
                }
            }
        }
        return instance;
    }

    public String getOaid() {
        return oaid;
    }

    public boolean isOaidSupported() {
        return supported;
    }

    public void init(Context context) {
    }

    public void load(Context context) {
    }
}
