/*
 * Stand-in for LeanCloud's push service (com.avos.avoscloud.PushService), which is not served
 * here: it only records which channels the app subscribes, with the activity a push would open.
 * No push ever arrives through it.
 */
package com.avos.avoscloud;

import android.app.Activity;
import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public class PushService {
    private static final Map<String, Class<? extends Activity>> SUBSCRIPTIONS = new LinkedHashMap<>();

    public static synchronized void subscribe(Context context, String channel, Class<? extends Activity> cls) {
        SUBSCRIPTIONS.put(channel, cls);
    }

    public static synchronized void unsubscribe(Context context, String channel) {
        SUBSCRIPTIONS.remove(channel);
    }

    /**
     * The channels subscribed now, each with its activity.
     */
    public static synchronized Map<String, Class<? extends Activity>> getSubscriptions() {
        return new LinkedHashMap<>(SUBSCRIPTIONS);
    }
}
