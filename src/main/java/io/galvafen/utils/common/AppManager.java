/*
 * Tracks open activities in a static list fed by addActivity and removeActivity, so any code can
 * reach the newest one.
 */
package io.galvafen.utils.common;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities that are open, the latest last.
 */
public final class AppManager {
    /**
     * Each activity stays referenced until removed; adding one twice stores it twice, and one
     * remove drops only the first copy.
     */
    private static final List<Activity> ACTIVITIES = new ArrayList<>();

    private AppManager() {
    }

    public static void addActivity(Activity activity) {
        ACTIVITIES.add(activity);
    }

    public static void removeActivity(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    /**
     * @return the latest open activity, or null
     */
    public static Activity currentActivity() {
        // The last added wins, e.g. after adding A then B and removing B, A is current again.
        return ACTIVITIES.isEmpty() ? null : ACTIVITIES.get(ACTIVITIES.size() - 1);
    }

    /**
     * Goes to the launcher's home screen, leaving the app as it is.
     */
    public static void toHome(Activity activity) {
        // FLAG_ACTIVITY_NEW_TASK starts the launcher in its own task; the list is left unchanged.
        activity.startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
