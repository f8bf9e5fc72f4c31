/*
 * Wraps system services to show and hide the soft keyboard, read screen size and package info, and
 * tell whether the app is in the foreground.
 */
package io.galvafen.utils.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.List;

/**
 * Keyboard, screen and package facts of the device.
 */
public final class Systems {
    private Systems() {
    }

    /**
     * Hides the soft keyboard of an activity's focused view.
     */
    public static void hideKeyboard(Context context) {
        // Only an Activity has a focused view or window, so other contexts are ignored.
        if (context instanceof Activity) {
            View focus = ((Activity) context).getCurrentFocus();
            // With nothing focused, the decor view still supplies the window token the keyboard is
            // tied to.
            hideKeyboard(focus != null ? focus : ((Activity) context).getWindow().getDecorView());
        }
    }

    public static void hideKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flags 0 hides the keyboard however it was opened.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Window window, EditText editText) {
        // Sets the window to show the keyboard on focus; the field then takes focus, since
        // showSoftInput acts on the focused view.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is a soft request the system may decline.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static int getScreenWidth(Context context) {
        // Sizes are in pixels, from the resources' current display metrics.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed, so this case is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * @return true unless a process of this app is in the foreground
     */
    public static boolean isApplicationInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null process list counts as background.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && info.processName.equals(context.getPackageName())) {
                    return false;
                }
            }
        }
        return true;
    }
}
