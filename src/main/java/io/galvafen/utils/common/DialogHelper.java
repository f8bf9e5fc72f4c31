/*
 * Returns an unshown builder preset with the platform's OK and Cancel labels.
 */
package io.galvafen.utils.common;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Dialog builders in the app's style.
 */
public final class DialogHelper {
    private DialogHelper() {
    }

    /**
     * A confirm dialog: OK and Cancel buttons; the caller sets the content and the actions.
     */
    public static MaterialDialog.Builder baseDialog(Context context) {
        // android.R strings follow the device language; the caller adds content and callbacks,
        // then calls show().
        return new MaterialDialog.Builder(context).positiveText(android.R.string.ok).negativeText(android.R.string.cancel);
    }
}
