package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the remote config and push service, which can't be had here. Its values live in
 * {@link #values}, where a test puts them; the push groups subscribed to live in
 * {@link #pushGroups}. Both are available once init has run.
 */
public class RemoteConfig {
    public static boolean initialized;
    public static final Map<String, String> values = new HashMap<>();
    public static final Set<String> pushGroups = new HashSet<>();

    public static boolean needsInit() {
        return !initialized;
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static boolean isAvailable() {
        return initialized;
    }

    public static double getDouble(String key) {
        return values.containsKey(key) ? Double.parseDouble(values.get(key)) : 0;
    }

    public static long getLong(String key) {
        return values.containsKey(key) ? Long.parseLong(values.get(key)) : 0;
    }

    public static boolean getBoolean(String key) {
        return Boolean.parseBoolean(values.get(key));
    }

    public static String getString(String key) {
        return values.containsKey(key) ? values.get(key) : "";
    }

    public static boolean isPushAvailable() {
        return initialized;
    }

    public static void setPushStatus(boolean enable, String group) {
        if (enable) {
            pushGroups.add(group);
        } else {
            pushGroups.remove(group);
        }
    }
}
