/*
 * Read-only business record with a list of tags. detailUrl comes from the JSON key detail_url, and
 * the other fields come from keys with their own names.
 */
package io.yoyo.community.entity.home;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A business (management) near the school.
 */
public class ManagementEntity {
    private int id;
    private String name;
    private String img;
    private String desc;
    @SerializedName("detail_url")
    private String detailUrl;
    /**
     * Null, not an empty list, when the key is absent.
     */
    private List<ManagementTagEntity> tags;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getDesc() {
        return desc;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public List<ManagementTagEntity> getTags() {
        return tags;
    }
}
