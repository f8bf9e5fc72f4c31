/*
 * Read-only school profile; SerializedName maps the snake_case JSON keys for the type and the
 * three counts.
 */
package io.yoyo.community.entity.home;

import com.google.gson.annotations.SerializedName;

/**
 * The user's school.
 */
public class SchoolEntity {
    private int id;
    private String name;
    private String logo;
    private String address;
    @SerializedName("type_name")
    private String typeName;
    /**
     * The counts are ints, so a missing key reads as 0 rather than null.
     */
    @SerializedName("fans_num")
    private int fansNum;
    @SerializedName("hots_num")
    private int hotsNum;
    @SerializedName("science_num")
    private int scienceNum;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getAddress() {
        return address;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getFansNum() {
        return fansNum;
    }

    public int getHotsNum() {
        return hotsNum;
    }

    public int getScienceNum() {
        return scienceNum;
    }
}
