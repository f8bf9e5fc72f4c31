/*
 * Models one banner from the server: its image, position, three timestamps, a key, and the ids of
 * a management record and an article. SerializedName maps the snake_case JSON keys. It is
 * Parcelable so a banner can be handed between components; the Parcel constructor reads the nine
 * fields in the order writeToParcel writes them, and CREATOR links the two. All fields are ints or
 * Strings, so after Gson parsing a missing number is 0 and a missing string is null.
 */
package io.yoyo.community.entity.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BannerEntity implements Parcelable {

    private int id;
    private String img;
    private int position;
    @SerializedName("deleted_at")
    private String deletedAt;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;
    private String key;
    @SerializedName("management_id")
    private int managementId;
    /**
     * A plain int, so a missing or null article_id is left as 0 after Gson parsing.
     */
    @SerializedName("article_id")
    private int articleId;

    public BannerEntity() {
    }


    /**
     * Read order is id, img, position, deletedAt, createdAt, updatedAt, key, managementId,
     * articleId, the same as writeToParcel.
     */
    protected BannerEntity(Parcel in) {
        id = in.readInt();
        img = in.readString();
        position = in.readInt();
        deletedAt = in.readString();
        createdAt = in.readString();
        updatedAt = in.readString();
        key = in.readString();
        managementId = in.readInt();
        articleId = in.readInt();
    }

    public static final Creator<BannerEntity> CREATOR = new Creator<BannerEntity>() {
        @Override
        public BannerEntity createFromParcel(Parcel in) {
            return new BannerEntity(in);
        }

        @Override
        public BannerEntity[] newArray(int size) {
            return new BannerEntity[size];
        }
    };

    public int getArticleId() {
        return articleId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDeletedAt() {
        return deletedAt;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getKey() {
        return key;
    }

    public int getManagementId() {
        return managementId;
    }

    public int getPosition() {
        return position;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeletedAt(String deletedAt) {
        this.deletedAt = deletedAt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setManagementId(int managementId) {
        this.managementId = managementId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Lists all nine fields for logging; a null string prints as null.
     */
    @Override
    public String toString() {
        return "BannerEntity{" +
                "id=" + id +
                ", img='" + img + '\'' +
                ", position=" + position +
                ", deletedAt=" + deletedAt +
                ", createdAt='" + createdAt + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                ", key='" + key + '\'' +
                ", managementId=" + managementId +
                ", articleId=" + articleId +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes by position, so a new field must go into the same slot here and in the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(img);
        dest.writeInt(position);
        dest.writeString(deletedAt);
        dest.writeString(createdAt);
        dest.writeString(updatedAt);
        dest.writeString(key);
        dest.writeInt(managementId);
        dest.writeInt(articleId);
    }
}
