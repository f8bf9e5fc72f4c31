/*
 * Keeps itself in a static field during onCreate; me() returns null until onCreate has run.
 */
package io.galvafen.library;

import android.app.Application;

/**
 * The library's Application: keeps the running instance.
 */
public class BaseApp extends Application {
    private static BaseApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BaseApp me() {
        return instance;
    }
}
