/*
 * Models one message: a title, a creation time, a target given as an id and a type, a list of
 * ImageEntity images and a detail URL. Gson fills it using the field names for id, title and
 * images and the SerializedName keys for the rest. The object is Parcelable, and writeToParcel and
 * the Parcel constructor share one fixed field order. PageMessageEntity carries pages of these
 * objects.
 */
package io.yoyo.community.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.yoyo.community.entity.home.ImageEntity;

import java.util.List;

public class MessageEntity implements Parcelable{
    private int id;
    @SerializedName("able_id")
    private int ableId;
    @SerializedName("able_type")
    private String ableType;
    private String title;
    @SerializedName("created_at")
    private String createdAt;
    /**
     * Primitive int, so a missing "is_one" key leaves 0.
     */
    @SerializedName("is_one")
    private int isOne;
    private List<ImageEntity> images;
    @SerializedName("detail_url")
    private String detailUrl;

    public MessageEntity() {
    }

    /**
     * The parcel order differs from the declaration order: title comes second, right after id. A
     * new field must therefore go at the same spot here and in writeToParcel, not where it is
     * declared.
     */
    protected MessageEntity(Parcel in) {
        id = in.readInt();
        title = in.readString();
        ableId = in.readInt();
        ableType = in.readString();
        createdAt = in.readString();
        isOne = in.readInt();
        // createTypedArrayList builds each element with ImageEntity.CREATOR. A null list written
        // by writeTypedList comes back as null, and an empty list comes back empty.
        images = in.createTypedArrayList(ImageEntity.CREATOR);
        detailUrl = in.readString();
    }

    public static final Creator<MessageEntity> CREATOR = new Creator<MessageEntity>() {
        @Override
        public MessageEntity createFromParcel(Parcel in) {
            return new MessageEntity(in);
        }

        @Override
        public MessageEntity[] newArray(int size) {
            return new MessageEntity[size];
        }
    };

    public int getAbleId() {
        return ableId;
    }

    public String getAbleType() {
        return ableType;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public int getId() {
        return id;
    }

    public List<ImageEntity> getImages() {
        return images;
    }

    public int getIsOne() {
        return isOne;
    }

    public String getTitle() {
        return title;
    }

    public void setAbleId(int ableId) {
        this.ableId = ableId;
    }

    public void setAbleType(String ableType) {
        this.ableType = ableType;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImages(List<ImageEntity> images) {
        this.images = images;
    }

    public void setIsOne(int isOne) {
        this.isOne = isOne;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "MessageEntity{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", ableId=" + ableId +
                ", ableType='" + ableType + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", isOne=" + isOne +
                ", images=" + images +
                ", detailUrl='" + detailUrl + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.id);
        parcel.writeString(this.title);
        parcel.writeInt(this.ableId);
        parcel.writeString(this.ableType);
        parcel.writeString(this.createdAt);
        parcel.writeInt(this.isOne);
        // writeTypedList writes the size and then each ImageEntity, or -1 for a null list, which
        // is what createTypedArrayList expects at this position when reading.
        parcel.writeTypedList(this.images);
        parcel.writeString(this.detailUrl);
    }
}
