/*
 * Adapts UserEntity for the rx preferences library by storing it as a JSON string under the given
 * key and parsing it back with the Gson helpers on read.
 */
package io.yoyo.community.session;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.f2prateek.rx.preferences.Preference;

import io.galvafen.utils.util.Strings;
import io.galvafen.utils.util.json.Gsons;
import io.yoyo.community.entity.user.UserEntity;

/**
 * 用户实体Shared prefs serializer.
 */
public class UserSharedPrefsSerializer implements Preference.Adapter<UserEntity> {
    @Override
    public void set(@NonNull String key, @NonNull UserEntity value, @NonNull SharedPreferences.Editor editor) {
        String userContent = Gsons.toJson(value);
        editor.putString(key, userContent);
        editor.apply();
    }

    @Override
    public UserEntity get(@NonNull String key, @NonNull SharedPreferences preferences) {
        String userContent = preferences.getString(key, null);
        // A missing or empty string yields null without a parse attempt, which is how UserSession
        // sees that no user is cached.
        return !Strings.isEmpty(userContent) ? Gsons.fromJson(userContent, UserEntity.class) : null;
    }
}
