/*
 * Tells whether the calling process has a given name. It finds its own pid in the activity
 * manager's list of running app processes and compares that entry's name.
 */
package com.calbetor.lib.base;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class Tools {
    /**
     * True when the process this code runs in has the given name.
     */
    public static boolean inProcess(Context context, String processName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null list counts as not being in the process.
        if (processes == null) {
            return false;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                // The entry with our own pid decides the answer. A name that differs by a suffix,
                // such as the package name plus ":push", does not match.
                return processName.equals(info.processName);
            }
        }
        return false;
    }
}
