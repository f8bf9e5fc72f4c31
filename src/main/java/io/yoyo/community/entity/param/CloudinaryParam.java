/*
 * Holds four strings from JSON, a timestamp, a public id, an API key and a signature, and carries
 * them between components as a Parcel. The fields are public and have no accessors, so callers
 * read and assign them directly.
 */
package io.yoyo.community.entity.param;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CloudinaryParam implements Parcelable {

    /**
     * Each annotation repeats its field's name, so the JSON key stays the same even if the field
     * is renamed.
     */
    @SerializedName("timestamp")
    public String timestamp;
    @SerializedName("publicId")
    public String publicId;
    @SerializedName("apiKey")
    public String apiKey;
    @SerializedName("signature")
    public String signature;

    public CloudinaryParam() {
    }

    /**
     * Reads in the same order writeToParcel writes: timestamp, publicId, apiKey, signature.
     */
    protected CloudinaryParam(Parcel in) {
        timestamp = in.readString();
        publicId = in.readString();
        apiKey = in.readString();
        signature = in.readString();
    }

    /**
     * Must stay public static final and named CREATOR for Android to rebuild instances.
     */
    public static final Creator<CloudinaryParam> CREATOR = new Creator<CloudinaryParam>() {
        @Override
        public CloudinaryParam createFromParcel(Parcel in) {
            return new CloudinaryParam(in);
        }

        @Override
        public CloudinaryParam[] newArray(int size) {
            return new CloudinaryParam[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(timestamp);
        dest.writeString(publicId);
        dest.writeString(apiKey);
        dest.writeString(signature);
    }
}
