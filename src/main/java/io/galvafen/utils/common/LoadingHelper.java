/*
 * Keeps the shown progress dialog in a static field so a later hide can dismiss it from anywhere.
 */
package io.galvafen.utils.common;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * One modal loading dialog at a time.
 */
public final class LoadingHelper {
    private static MaterialDialog dialog;

    private LoadingHelper() {
    }

    public static void showMaterLoading(Context context, String message) {
        // Dismissing any earlier dialog first makes a second show replace it rather than leave it
        // open.
        hideMaterLoading();
        // Back and outside taps can't close it; hideMaterLoading must be called.
        dialog = new MaterialDialog.Builder(context).content(message).progress(true, 0).cancelable(false).show();
    }

    public static void hideMaterLoading() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
