// Stand-in for QMUI's display helper (com.qmuiteam:qmui): only the member the app calls, written from its
// caller. The served qmui 2.1.0 is androidx-based and its resources clash with the support library's.
package com.qmuiteam.qmui.util;

import android.app.Activity;
import android.view.WindowManager;

public class QMUIDisplayHelper {

    /** Hides the status bar. */
    public static void setFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
