/*
 * Holds one image url and can move between screens either as a Parcelable or through Java
 * serialization.
 */
package io.yoyo.community.entity.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * An image of an article, message or market post.
 */
public class ImageEntity implements Parcelable, Serializable {
    private String url;

    /**
     * Leaves url null; the String constructor sets it directly.
     */
    public ImageEntity() {
    }

    public ImageEntity(String url) {
        this.url = url;
    }

    protected ImageEntity(Parcel in) {
        url = in.readString();
    }

    /**
     * A Parcel round trip is a single string, read by the Parcel constructor exactly as
     * writeToParcel writes it.
     */
    public static final Creator<ImageEntity> CREATOR = new Creator<ImageEntity>() {
        @Override
        public ImageEntity createFromParcel(Parcel in) {
            return new ImageEntity(in);
        }

        @Override
        public ImageEntity[] newArray(int size) {
            return new ImageEntity[size];
        }
    };

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }
}
