package io.yoyo.community.session.prefs;

import com.b.a.a.c;

import io.galvafen.library.Config;

/**
 * SharedPrefs Provider
 */
public class SharedPrefsProvider {
    /**
     * volatile is needed for double-checked locking, so other threads see a fully built instance.
     */
    private static volatile c cache;

    public static c get() {
        // double-checked locking
        c prefs = cache;
        if (null == prefs) {
            synchronized (SharedPrefsProvider.class) {
                // Re-read inside the lock so only the first thread creates the instance.
                prefs = cache;
                if (null == prefs) {
                    prefs = c.a(Config.getSharedPreferences());
                    cache = prefs;
                }
            }
        }
        return prefs;
    }
}
