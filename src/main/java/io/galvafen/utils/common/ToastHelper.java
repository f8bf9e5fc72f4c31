/*
 * Shows a message as a short toast; the caller supplies the context.
 */
package io.galvafen.utils.common;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages on screen.
 */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
