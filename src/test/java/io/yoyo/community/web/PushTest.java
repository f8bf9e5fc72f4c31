/*
 * Tests push handling by broadcasting a push as the push library delivers one, then checking the
 * effects. These are the channels subscribed after sign-in, a notification with the push's title
 * and text, a badge count kept in Config and sent to a launcher, the unread flag on the session
 * user, and where a tap on the notification leads. Before every test, setUp clears the channels
 * and installs a launcher that accepts badge broadcasts.
 */
package io.yoyo.community.web;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.avos.avoscloud.PushService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import rx.Subscription;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.galvafen.library.Config;
import io.galvafen.library.rx.bus.RxBus;
import io.yoyo.community.AppTests;
import io.yoyo.community.entity.user.UserEntity;
import io.yoyo.community.session.UserSession;
import io.yoyo.community.view.activity.home.HomeActivity;
import io.yoyo.community.view.activity.login.LauncherActivity;
import io.yoyo.community.view.activity.personal.MessageActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * The badge action the fake launcher listens for; it is also used to pick the app's badge
     * broadcasts out of all those sent.
     */
    private static final String BADGE = "android.intent.action.BADGE_COUNT_UPDATE";
    private Application app;
    /**
     * Shadow of the notification manager, used to read every notification the app posts.
     */
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Drops every channel left by an earlier test, so the list checked after sign-in holds
        // only this run's channels.
        for (String channel : PushService.getSubscriptions().keySet()) PushService.unsubscribe(app, channel);
        // Must run before the app first sets a badge, since the launcher check happens only once
        // per run.
        playLauncherWithBadges();
    }

    @Test
    public void pushRaisesANotificationAndTheBadgeAndItsTapOpensTheMessages() throws Exception {
        AppTests.signIn("xiaoyou@yoyo.edu.cn");
        Robolectric.buildActivity(LauncherActivity.class).setup();
        AppTests.next(HomeActivity.class);
        UserEntity me = UserSession.getInstance().getUserProperty().get();
        // Compared as lists, so the channels must come back in this order: "system", then the
        // school channel, then the user channel, each ending in the user's number.
        assertEquals(Arrays.asList("system", "school_id" + me.getSchoolId(), "user_id" + me.getId()),
                Arrays.asList(PushService.getSubscriptions().keySet().toArray()));
        // The badge count persists in Config across tests, so checks are made against the value
        // read before the push rather than a fixed number.
        int badge = Config.getInt("cache_badge_count", 0);

        push();
        assertEquals(1, notifications.getAllNotifications().size());
        Notification n = notifications.getAllNotifications().get(0);
        assertEquals("系统通知", shadowOf(n).getContentTitle());
        assertEquals("你的文章被收藏了", shadowOf(n).getContentText());
        assertEquals(badge + 1, Config.getInt("cache_badge_count", 0));
        // Reducing keeps the last badge broadcast sent; get() fails if there was none.
        Intent launcher = shadowOf(app).getBroadcastIntents().stream().filter(i -> BADGE.equals(i.getAction()))
                .reduce((a, b) -> b).get();
        assertEquals(badge + 1, launcher.getIntExtra("badge_count", 0));
        assertTrue(UserSession.getInstance().getUserProperty().get().getIsMessageUnread());

        // Sends the notification's content intent as a tap would.
        n.contentIntent.send();
        AppTests.next(MessageActivity.class);
    }

    @Test
    public void pushWhileLoggedOutShowsNothing() {
        UserSession.getInstance().clear();
        int badge = Config.getInt("cache_badge_count", 0);
        push();
        // When logged out the push is dropped: no notification appears and the stored count is
        // unchanged.
        assertTrue(notifications.getAllNotifications().isEmpty());
        assertEquals(badge, Config.getInt("cache_badge_count", 0));
    }

    @Test
    public void pushOnTheMessageScreenRefreshesItAndInTheBackgroundItsTapRelaunchesTheApp() {
        AppTests.signIn("xiaoyou@yoyo.edu.cn");
        Robolectric.buildActivity(MessageActivity.class, MessageActivity.newIntent(app)).setup();
        List<String> refreshes = new ArrayList<>();
        // Collects every event posted on the bus under "rx_event_refresh_msg".
        Subscription bus = RxBus.getDefault().receiveEvent(String.class, "rx_event_refresh_msg").subscribe(refreshes::add);
        push();
        assertEquals(1, refreshes.size());
        // With the message screen in front, the push refreshes it, and the notification's intent
        // names no component.
        assertNull(shadowOf(notifications.getAllNotifications().get(0).contentIntent).getSavedIntent().getComponent());

        // Listing the app's own process as cached makes the app count as being in the background
        // for the next push.
        ActivityManager.RunningAppProcessInfo cached = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        cached.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(cached));
        UserEntity me = UserSession.getInstance().getUserProperty().get();
        // Clearing the unread flag first lets the last assertion show that the second push sets it
        // again.
        me.setIsMessageUnread(false);
        UserSession.getInstance().updateUserWithToken(me);
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // The notifications cancelled just above make get(0) the one this push raises.
        push();
        Intent tap = shadowOf(notifications.getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(LauncherActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra("is_open_from_notification", false));
        // There is no second refresh: in the background the push only posts the notification.
        assertEquals(1, refreshes.size());
        bus.unsubscribe();
        assertTrue(UserSession.getInstance().getUserProperty().get().getIsMessageUnread());
    }

    /** Delivers a push as LeanCloud does: a broadcast with the push's action and its JSON data. */
    private void push() {
        // The JSON "action" matches the broadcast action, and "title" and "alert" become the
        // notification's title and text.
        app.sendBroadcast(new Intent("io.yoyo.community.PUSH").putExtra("com.avos.avoscloud.Data",
                "{\"title\":\"系统通知\",\"alert\":\"你的文章被收藏了\",\"action\":\"io.yoyo.community.PUSH\"}"));
        // Idling runs the work the receiver posted to the main looper, so its effects can be
        // asserted right after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Installs a launcher that takes badge counts by the broadcast ShortcutBadger sends by default (it checks once a run). */
    private void playLauncherWithBadges() {
        // An installed package plus a receiver with a BADGE filter is what makes the badge
        // broadcast resolvable.
        PackageInfo launcher = new PackageInfo();
        launcher.packageName = "org.example.launcher";
        shadowOf(app.getPackageManager()).installPackage(launcher);
        ComponentName receiver = new ComponentName("org.example.launcher", "org.example.launcher.BadgeReceiver");
        shadowOf(app.getPackageManager()).addReceiverIfNotPresent(receiver);
        shadowOf(app.getPackageManager()).addIntentFilterForReceiver(receiver, new IntentFilter(BADGE));
    }
}
