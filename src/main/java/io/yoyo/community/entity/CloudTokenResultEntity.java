/*
 * Holds the result of a cloud token request as Gson maps it from the JSON keys drive, form and
 * cloud_name, and lets it move between Android components as a Parcelable. The nested form object
 * carries a timestamp, a public id, a signature and an api key from the same response. Each of the
 * two classes writes its fields to a Parcel in one fixed order, and its Parcel constructor reads
 * them back in that same order when CREATOR rebuilds it. The write list and the read list must
 * stay in step.
 */
package io.yoyo.community.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CloudTokenResultEntity implements Parcelable {

    @SerializedName("drive")
    private String drive;
    @SerializedName("form")
    private FormEntity form;
    @SerializedName("cloud_name")
    private String cloudName;

    public CloudTokenResultEntity() {
    }

    /**
     * Reads form first, then cloudName, then drive, mirroring writeToParcel. The order the fields
     * are declared in does not matter; only the write order does.
     */
    protected CloudTokenResultEntity(Parcel in) {
        // The nested class loader lets the Parcel find FormEntity's CREATOR while unmarshalling.
        form = in.readParcelable(FormEntity.class.getClassLoader());
        cloudName = in.readString();
        drive = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also records the class name, and a null form is written as null and read
        // back as null.
        dest.writeParcelable(form, flags);
        dest.writeString(cloudName);
        dest.writeString(drive);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCloudName() {
        return cloudName;
    }

    public String getDrive() {
        return drive;
    }

    public FormEntity getForm() {
        return form;
    }

    public void setCloudName(String cloudName) {
        this.cloudName = cloudName;
    }

    public void setDrive(String drive) {
        this.drive = drive;
    }

    public void setForm(FormEntity form) {
        this.form = form;
    }

    /**
     * Android's Parcel machinery looks up this public static field to rebuild instances; newArray
     * supplies a typed array for bulk reads.
     */
    public static final Creator<CloudTokenResultEntity> CREATOR = new Creator<CloudTokenResultEntity>() {
        @Override
        public CloudTokenResultEntity createFromParcel(Parcel in) {
            return new CloudTokenResultEntity(in);
        }

        @Override
        public CloudTokenResultEntity[] newArray(int size) {
            return new CloudTokenResultEntity[size];
        }
    };

    /**
     * A static nested class, so Gson and Parcel can create it without an outer instance.
     */
    public static class FormEntity implements Parcelable {

        @SerializedName("timestamp")
        private long timestamp;

        @SerializedName("public_id")
        private String publicId;

        @SerializedName("signature")
        private String signature;

        @SerializedName("api_key")
        private String apiKey;

        public FormEntity() {
        }

        /**
         * Reads a long and then three strings, in the order writeToParcel uses below. Any mismatch
         * shifts every later value.
         */
        protected FormEntity(Parcel in) {
            timestamp = in.readLong();
            publicId = in.readString();
            signature = in.readString();
            apiKey = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(timestamp);
            dest.writeString(publicId);
            dest.writeString(signature);
            dest.writeString(apiKey);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getApiKey() {
            return apiKey;
        }

        public String getPublicId() {
            return publicId;
        }

        public String getSignature() {
            return signature;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setApiKey(String apiKey) {
            this.apiKey = apiKey;
        }

        public void setPublicId(String publicId) {
            this.publicId = publicId;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        /**
         * The int argument is widened to long on assignment, so this setter only covers the int
         * range, while Gson and the Parcel fill the full long.
         */
        public void setTimestamp(int timestamp) {
            this.timestamp = timestamp;
        }

        public static final Creator<FormEntity> CREATOR = new Creator<FormEntity>() {
            @Override
            public FormEntity createFromParcel(Parcel in) {
                return new FormEntity(in);
            }

            @Override
            public FormEntity[] newArray(int size) {
                return new FormEntity[size];
            }
        };
    }
}
