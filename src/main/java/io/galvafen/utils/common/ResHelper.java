/*
 * Reads strings and colours through the context BaseApp.me() returns, so callers need no context
 * of their own.
 */
package io.galvafen.utils.common;

import android.support.v4.content.ContextCompat;

import io.galvafen.library.BaseApp;

/**
 * Resources of the running application.
 */
public final class ResHelper {
    private ResHelper() {
    }

    public static String getString(int resId) {
        return BaseApp.me().getString(resId);
    }

    /**
     * args fill the resource's format specifiers in order, as String.format does.
     */
    public static String getString(int resId, Object... args) {
        return BaseApp.me().getString(resId, args);
    }

    public static int getColor(int resId) {
        // ContextCompat resolves the colour across API levels.
        return ContextCompat.getColor(BaseApp.me(), resId);
    }
}
