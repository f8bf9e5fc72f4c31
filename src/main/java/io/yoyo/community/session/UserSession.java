/*
 * Keeps the current user as a reactive property seeded from the shared-preferences cache, and
 * derives the api token and the logged-in flag from it as chained streams. Each non-null user that
 * is set is written back to preferences under "config_user" through the JSON serializer. The token
 * stream maps each user to its token or an empty string. The logged-in stream maps that token to
 * whether it is non-empty. Both drop repeated values, and the single instance is created lazily
 * under a class lock.
 */
package io.yoyo.community.session;

import com.f2prateek.rx.preferences.Preference;

import io.galvafen.library.Config;
import io.galvafen.library.rx.RxFilter;
import io.galvafen.library.rx.RxProperty;
import io.galvafen.utils.util.Strings;
import io.yoyo.community.entity.user.UserEntity;
import io.yoyo.community.session.prefs.SharedPrefsProvider;

/**
 * User session: holds the current user, its api token and the logged in state.
 */
public class UserSession {
    private static UserSession instance;
    private RxProperty<UserEntity> userProperty = new RxProperty<>();
    /**
     * logged in status property
     */
    private RxProperty<Boolean> loggedInProperty = new RxProperty<>(false);
    /**
     * token property
     */
    private RxProperty<String> apiTokenProperty = new RxProperty<>();
    private Preference<UserEntity> userCache;

    private UserSharedPrefsSerializer serializer;

    private UserSession() {
        initProperties();
    }

    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    /**
     * Order matters: the token property wraps the user property's stream and the logged-in
     * property wraps the token's, so each must exist before the next is built.
     */
    private void initProperties() {
        initUserProperty();
        initApiTokenProperty();
        initLoggedInProperty();
    }


    private void initUserProperty() {
        // Seeded with whatever the cache holds, which is null when nothing is stored, since the
        // serializer returns null for a missing or empty value.
        userProperty =
                new RxProperty<>(getUserCache().get(), 4);
        // persist every non-null user that is set
        userProperty
                .asObservable()
                .compose(RxFilter.filterNotNull())
                .subscribe(
                        entity -> SharedPrefsProvider.get().getObject("config_user",
                                getSerializer()).set(entity)
                );
    }

    private void initApiTokenProperty() {
        // A null user and a user with an empty token both map to an empty string.
        apiTokenProperty = new RxProperty<>(userProperty
                .asObservable()
                .map(entity -> entity != null && Strings.isNotEmpty(entity.getApiToken()) ? entity.getApiToken() : "")
                .distinctUntilChanged());
    }


    private void initLoggedInProperty() {
        loggedInProperty = new RxProperty<>(apiTokenProperty.asObservable()
                .map(token -> Strings.isNotEmpty(token))
                .distinctUntilChanged());
    }


    private UserSharedPrefsSerializer getSerializer() {
        if (serializer == null) {
            serializer = new UserSharedPrefsSerializer();
        }
        return serializer;
    }


    private Preference<UserEntity> getUserCache() {
        if (userCache == null) {
            userCache = SharedPrefsProvider.get().getObject("config_user",
                    getSerializer());
        }
        return userCache;
    }

    /**
     * A null entity is ignored, so this cannot log out; clear does that.
     */
    public void setUser(UserEntity entity) {
        if (entity != null) {
            userProperty.set(entity);
        }
    }

    public void saveEmail(String email) {
        Config.putString("cache_email", email);
    }

    /**
     * The null user is not persisted because of the non-null filter, so the cached preference is
     * deleted here; otherwise the next launch would restore the old user.
     */
    public void clear() {
        userProperty.set(null);
        userProperty.set(null);
        apiTokenProperty.set("");
        getUserCache().delete();
    }


    /**
     * Copies the token held now into the entity before publishing it, so an update that carries no
     * token keeps the session logged in.
     */
    public void updateUserWithToken(UserEntity entity) {
        if (entity != null) {
            entity.setApiToken(apiTokenProperty.get());
            userProperty.set(entity);
        }
    }


    public RxProperty<UserEntity> getUserProperty() {
        if (userProperty == null) {
            initUserProperty();
        }
        return userProperty;
    }

    public RxProperty<Boolean> getLoggedInProperty() {
        if (loggedInProperty == null) {
            initLoggedInProperty();
        }
        return loggedInProperty;
    }


    public RxProperty<String> getApiTokenProperty() {
        if (apiTokenProperty == null) {
            initApiTokenProperty();
        }
        return apiTokenProperty;
    }

    /**
     * 获取记住邮箱
     */
    public String getSavedEmail() {
        // Returns an empty string when no email was saved.
        return Strings.nullToEmpty(Config.getString("cache_email"));
    }
}
