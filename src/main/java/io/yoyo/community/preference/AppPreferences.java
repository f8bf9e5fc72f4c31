/*
 * Single access point for app settings; the user property is shared with UserSession rather than
 * held here.
 */
package io.yoyo.community.preference;

import io.galvafen.library.Config;
import io.galvafen.library.rx.RxProperty;
import io.yoyo.community.entity.user.UserEntity;
import io.yoyo.community.session.UserSession;

/**
 * App settings: the logged-in user (kept by UserSession) and whether pushes are on (default on).
 */
public class AppPreferences {
    private static AppPreferences instance;
    /**
     * Read once from shared preferences under push_enabled when the instance is created; true if
     * the key was never written.
     */
    private final RxProperty<Boolean> pushEnabled =
            new RxProperty<>(Config.getSharedPreferences().getBoolean("push_enabled", true));

    /**
     * Created lazily; synchronized so two threads cannot each create an instance.
     */
    public static synchronized AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }

    public RxProperty<UserEntity> getUser() {
        return UserSession.getInstance().getUserProperty();
    }

    public RxProperty<Boolean> getPushEnabled() {
        return pushEnabled;
    }
}
