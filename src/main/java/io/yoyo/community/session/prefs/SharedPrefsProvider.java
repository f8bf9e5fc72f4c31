/*
 * Lazily builds one RxSharedPreferences wrapper over the app's shared preferences and hands that
 * same wrapper to every caller.
 */
package io.yoyo.community.session.prefs;

import com.f2prateek.rx.preferences.RxSharedPreferences;

import io.galvafen.library.Config;

/**
 * SharedPrefs Provider
 */
public class SharedPrefsProvider {
    private static volatile RxSharedPreferences cache;

    public static RxSharedPreferences get() {
        // double-checked locking
        RxSharedPreferences prefs = cache;
        if (null == prefs) {
            synchronized (SharedPrefsProvider.class) {
                // Re-read inside the lock so a thread that waited does not build a second wrapper;
                // the volatile field makes the stored wrapper visible to other threads.
                prefs = cache;
                if (null == prefs) {
                    prefs = RxSharedPreferences.create(Config.getSharedPreferences());
                    cache = prefs;
                }
            }
        }
        return prefs;
    }
}
