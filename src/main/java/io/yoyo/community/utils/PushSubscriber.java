/*
 * Subscribes or unsubscribes the device to three push channels: a shared "system" channel, one per
 * school and one per user. The channel names are built from the session user's school id and id,
 * and notifications open MessageActivity.
 */
package io.yoyo.community.utils;

import android.content.Context;

import com.avos.avoscloud.PushService;

import io.yoyo.community.entity.user.UserEntity;
import io.yoyo.community.session.UserSession;
import io.yoyo.community.view.activity.personal.MessageActivity;

public class PushSubscriber {
    public static void subscribeAll(Context context) {
        PushService.subscribe(context, "system", MessageActivity.class);
        UserEntity user = UserSession.getInstance().getUserProperty().get();

        // Requires a user to be set in the session; ids are appended directly, so school id 12
        // gives the channel "school_id12".
        PushService.subscribe(context, "school_id" + user.getSchoolId(), MessageActivity.class);
        PushService.subscribe(context, "user_id" + user.getId(), MessageActivity.class);
    }

    public static void unsubscribeAll(Context context) {
        PushService.unsubscribe(context, "system");
        UserEntity user = UserSession.getInstance().getUserProperty().get();

        PushService.unsubscribe(context, "school_id" + user.getSchoolId());
        PushService.unsubscribe(context, "user_id" + user.getId());
    }
}
