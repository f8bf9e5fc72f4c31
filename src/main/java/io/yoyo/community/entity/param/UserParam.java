/*
 * Gathers profile fields for Gson to write as a request body. Every field is a String, so gender
 * is sent as text too. No constructor is declared, so the implicit one leaves every field null and
 * callers set only what they intend to send. With Gson's default settings, null fields are left
 * out of the output, so an unset field is not sent at all.
 */
package io.yoyo.community.entity.param;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements only Serializable, so inside a Bundle it travels by Java serialization.
 */
public class UserParam implements Serializable {

    private String avatar;
    private String nickname;
    private String poster;
    private String gender;
    /**
     * real_name and contact_way are the only keys that differ from their field names.
     */
    @SerializedName("real_name")
    private String realName;
    private String major;
    private String college;
    @SerializedName("contact_way")
    private String contactWay;

    public String getAvatar() {
        return avatar;
    }

    public String getCollege() {
        return college;
    }

    public String getContactWay() {
        return contactWay;
    }

    public String getGender() {
        return gender;
    }

    public String getMajor() {
        return major;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPoster() {
        return poster;
    }

    public String getRealName() {
        return realName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCollege(String college) {
        this.college = college;
    }

    public void setContactWay(String contactWay) {
        this.contactWay = contactWay;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    @Override
    public String toString() {
        return "UserParam{" +
                "avatar='" + avatar + '\'' +
                ", nickname='" + nickname + '\'' +
                ", poster='" + poster + '\'' +
                ", gender='" + gender + '\'' +
                ", realName='" + realName + '\'' +
                ", major='" + major + '\'' +
                ", college='" + college + '\'' +
                ", contactWay='" + contactWay + '\'' +
                '}';
    }
}
