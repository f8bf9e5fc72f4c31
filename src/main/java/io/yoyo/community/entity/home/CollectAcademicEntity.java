/*
 * Wraps one collected academic record: the id from able_id, the collect time, and the full
 * AcademicEntity under the JSON key science. The Parcel holds the id, then the time, then the
 * nested AcademicEntity, whose own field order makes up the rest of the stream.
 */
package io.yoyo.community.entity.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CollectAcademicEntity implements Parcelable {

    @SerializedName("able_id")
    private int ableId;
    @SerializedName("created_at")
    private String createdAt;
    /**
     * Has no SerializedName, so Gson reads the key science; it is null if that key is absent.
     */
    private AcademicEntity science;

    public CollectAcademicEntity() {
    }

    protected CollectAcademicEntity(Parcel in) {
        ableId = in.readInt();
        createdAt = in.readString();
        // AcademicEntity's class loader lets the Parcel find its CREATOR; a science written as
        // null reads back as null.
        science = in.readParcelable(AcademicEntity.class.getClassLoader());
    }

    public static final Creator<CollectAcademicEntity> CREATOR = new Creator<CollectAcademicEntity>() {
        @Override
        public CollectAcademicEntity createFromParcel(Parcel in) {
            return new CollectAcademicEntity(in);
        }

        @Override
        public CollectAcademicEntity[] newArray(int size) {
            return new CollectAcademicEntity[size];
        }
    };

    public int getAbleId() {
        return ableId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public AcademicEntity getScience() {
        return science;
    }

    public void setAbleId(int ableId) {
        this.ableId = ableId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setScience(AcademicEntity science) {
        this.science = science;
    }

    @Override
    public String toString() {
        return "CollectAcademicEntity{" +
                "ableId=" + ableId +
                ", createdAt='" + createdAt + '\'' +
                ", science=" + science +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ableId);
        dest.writeString(createdAt);
        // Nested flags are 0; the class name is written first, then the entity's own fields.
        dest.writeParcelable(science, 0);
    }
}
