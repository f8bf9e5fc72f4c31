/*
 * Read-only student record for the school's lists.
 */
package io.yoyo.community.entity.home;

import com.google.gson.annotations.SerializedName;

/**
 * A student in the school's lists (same keys as UserEntity).
 */
public class StudentEntity {
    private int id;
    private String avatar;
    private String nickname;
    /**
     * 1 = male.
     */
    private Integer gender;
    private String college;
    private String major;
    /**
     * is_hot maps to an int, so a missing key reads as 0.
     */
    @SerializedName("is_hot")
    private int isHot;

    public int getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * May return null when the gender key is missing, unlike the int fields.
     */
    public Integer getGender() {
        return gender;
    }

    public String getCollege() {
        return college;
    }

    public String getMajor() {
        return major;
    }

    public int getIsHot() {
        return isHot;
    }
}
