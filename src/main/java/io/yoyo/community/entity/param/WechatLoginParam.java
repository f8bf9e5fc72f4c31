/*
 * Carries a login request made with an external account: a unique id and a type, plus an optional
 * nickname and avatar. Gson serializes it with unique_id as the only snake_case key. The two
 * constructors cover a request with profile data and one without.
 */
package io.yoyo.community.entity.param;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WechatLoginParam implements Serializable {
    private String nickname;
    private String avatar;
    @SerializedName("unique_id")
    private String uniqueId;
    private String type;

    /**
     * Leaves nickname and avatar null. With Gson's default settings, those fields are then omitted
     * from the JSON.
     */
    public WechatLoginParam(String uniqueId, String type) {
        this.uniqueId = uniqueId;
        this.type = type;
    }

    /**
     * The profile fields come first and uniqueId and type last, so in the short constructor
     * uniqueId moves from third position to first.
     */
    public WechatLoginParam(String nickname, String avatar, String uniqueId, String type) {
        this.nickname = nickname;
        this.avatar = avatar;
        this.uniqueId = uniqueId;
        this.type = type;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getType() {
        return type;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    @Override
    public String toString() {
        return "WechatLoginParam{" +
                "nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", uniqueId='" + uniqueId + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
