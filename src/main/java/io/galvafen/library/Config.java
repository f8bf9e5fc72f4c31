/*
 * Static access to one private preferences file named "config" and to the app's image folders, all
 * through BaseApp.me(), so it works only after the application's onCreate. Writes use apply, which
 * updates memory at once and writes to disk in the background. getString returns null for a
 * missing key. The folder getters create the directory before returning it.
 */
package io.galvafen.library;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/**
 * The app's settings (shared preferences "config") and its storage folders.
 */
public final class Config {
    private Config() {
    }

    public static SharedPreferences getSharedPreferences() {
        return BaseApp.me().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return getSharedPreferences().getString(key, null);
    }

    public static void putString(String key, String value) {
        getSharedPreferences().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return getSharedPreferences().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        getSharedPreferences().edit().putInt(key, value).apply();
    }

    /**
     * Where taken and saved photos go.
     */
    public static File getImagePath() {
        // Null when shared storage is unavailable; then internal files storage is used instead.
        File dir = BaseApp.me().getExternalFilesDir("images");
        return mkdirs(dir != null ? dir : new File(BaseApp.me().getFilesDir(), "images"));
    }

    /**
     * Where compressed copies of photos go before upload.
     */
    public static File getImageCachePath() {
        return mkdirs(new File(BaseApp.me().getCacheDir(), "images"));
    }

    private static File mkdirs(File dir) {
        // Creates missing parents too; an existing folder is left as it is.
        dir.mkdirs();
        return dir;
    }
}
