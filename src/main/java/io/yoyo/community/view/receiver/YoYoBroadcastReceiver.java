/*
 * Turns an incoming push broadcast into a system notification and a launcher badge count.
 * onReceive pulls a JSON payload from the extras, parses it into a MessageEntity only for a
 * logged-in user, and hands it to showNotification. That method bumps a persisted badge counter,
 * builds the notification with a tap action chosen by createContentIntent, posts it, and then
 * applies the counter to the launcher icon. Choosing the tap action can also mark the session user
 * as having unread messages or fire an in-app refresh event.
 */
package io.yoyo.community.view.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import io.galvafen.library.Config;
import io.galvafen.library.rx.bus.RxBus;
import io.galvafen.utils.common.AppManager;
import io.galvafen.utils.common.ResHelper;
import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.Systems;
import io.galvafen.utils.util.json.Gsons;
import io.galvafen.utils.util.log.Logger;
import io.yoyo.community.AppContext;
import io.yoyo.community.R;
import io.yoyo.community.entity.MessageEntity;
import io.yoyo.community.entity.user.UserEntity;
import io.yoyo.community.session.UserSession;
import io.yoyo.community.view.activity.personal.MessageActivity;

import me.leolin.shortcutbadger.ShortcutBadger;

public class YoYoBroadcastReceiver extends BroadcastReceiver {

    /**
     * Returns a PendingIntent that opens the app's launcher activity, flagged so the tap can be
     * recognised through the is_open_from_notification extra.
     */
    private PendingIntent createLaunchPendingIntent(Context context) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(
                Systems.getPackageInfo(context).packageName);
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        launchIntent.putExtra("is_open_from_notification", true);
        // Request code 0 with FLAG_UPDATE_CURRENT means a matching existing PendingIntent has its
        // extras replaced rather than a second one being created.
        return PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * mark user unread
     */
    private void markMessageUnread() {
        // Reads the current user from the session, sets the unread flag, and writes it back
        // through updateUserWithToken so the change is stored with the session.
        UserEntity entity = UserSession.getInstance().getUserProperty().get();
        entity.setIsMessageUnread(true);
        UserSession.getInstance().updateUserWithToken(entity);
    }

    private void applyBadgeCount(Context context, int count) {
        Logger.i("isSupportBadge: " + ShortcutBadger.isBadgeCounterSupported(context));
        // Launchers without badge support are skipped; a failing apply is only logged, so the
        // notification itself is never affected.
        if (ShortcutBadger.isBadgeCounterSupported(context)) {
            try {
                ShortcutBadger.applyCountOrThrow(context, count);
            } catch (Exception e) {
                Logger.e("ShortcutBadger apply failed");
            }
        }
    }

    /**
     * show push notification
     */
    private void showNotification(Context context, MessageEntity entity) {
        // The count lives in Config across broadcasts: a stored 3 becomes 4, is saved, and 4 is
        // later passed to the badge.
        int count = Config.getInt("cache_badge_count", 0) + 1;
        Config.putInt("cache_badge_count", count);

        NotificationManager nm = (NotificationManager) AppContext.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(AppContext.getInstance(), "yoyo_channel");
        builder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setContentTitle(entity.getTitle())
                .setContentText(entity.getAlert())
                .setWhen(System.currentTimeMillis())
                .setContentIntent(createContentIntent(context, entity))
                .setGroup(entity.getAction())
                .setAutoCancel(true)
                .setGroupSummary(true)
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(ResHelper.getColor(R.color.colorPrimary))
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setSortKey(entity.getAction());
        Notification notification = builder.build();

        // On Android O and later a notification on a channel that does not exist is not shown, so
        // the channel is created here, before notify; creating an existing channel again is
        // harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel("yoyo_channel", "message", NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setShowBadge(true);
                nm.createNotificationChannel(notificationChannel);
        }
        // The tag is the current time in whole seconds and the id is fixed, so two pushes in the
        // same second replace each other while pushes in later seconds each stay visible.
        nm.notify("" + System.currentTimeMillis() / 1000, R.string.app_name, notification);

        applyBadgeCount(context, count);
    }

    /**
     * create push content {@link PendingIntent}
     */
    public PendingIntent createContentIntent(Context context, MessageEntity entity) {
        PendingIntent resultPendingIntent;
        // Three cases: in the background the app is launched; with MessageActivity on top an empty
        // intent is used and a refresh event is sent over RxBus at once, when the notification is
        // built rather than on tap; otherwise MessageActivity is opened. The unread flag is set in
        // both cases where the message list is not already showing.
        if (Systems.isApplicationInBackground(context)) {
            markMessageUnread();
            resultPendingIntent = createLaunchPendingIntent(context);
        } else {
            Intent intent;
            if (AppManager.currentActivity() instanceof MessageActivity) {
                intent = new Intent();
                RxBus.getDefault().send("", "rx_event_refresh_msg");
            } else {
                intent = MessageActivity.newIntent(context);
                markMessageUnread();
            }
            resultPendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return resultPendingIntent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (null != extras) {
            // The payload key is fixed; a missing or empty value, or a logged-out session,
            // produces no notification.
            String jsonData = extras.getString("com.avos.avoscloud.Data");
            // validate is logged in.
            if (Strings.isNotEmpty(jsonData) && UserSession.getInstance().getLoggedInProperty().get()) {
                MessageEntity entity = Gsons.fromJson(jsonData, MessageEntity.class);

                showNotification(context, entity);
            }
        }
    }
}
