// Stand-in for QMUI's status bar helper (com.qmuiteam:qmui): only the members the app calls, written from
// its callers. The served qmui 2.1.0 is androidx-based and its resources clash with the support library's.
package com.qmuiteam.qmui.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class QMUIStatusBarHelper {

    /** Lets the content draw under a transparent status bar. */
    public static void translucent(Activity activity) {
        translucent(activity, Color.TRANSPARENT);
    }

    /**
     * As {@link #translucent(Activity)}; below Android M, whose status bar icons can't turn dark,
     * the bar takes colorOn5x instead.
     */
    public static void translucent(Activity activity, int colorOn5x) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Here only the SDK level picks the color; QMUI also makes the bar transparent below M on
        // some vendor systems.
        window.setStatusBarColor(Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? colorOn5x : Color.TRANSPARENT);
    }

    /** Dark status bar icons, for a light background; false where the system can't. */
    public static boolean setStatusBarLightMode(Activity activity) {
        return setLightFlag(activity, true);
    }

    /** White status bar icons, for a dark background. */
    public static boolean setStatusBarDarkMode(Activity activity) {
        return setLightFlag(activity, false);
    }

    private static boolean setLightFlag(Activity activity, boolean light) {
        // Below M this stub always gives false; QMUI tries vendor-specific flags there and can
        // return true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }
}
