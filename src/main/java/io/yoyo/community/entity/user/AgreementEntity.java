/*
 * Holds a single agreement text, taken from the JSON key "agreement", and lets it travel between
 * Android components as a Parcelable. The parcel holds only that one string: writeToParcel writes
 * it and the Parcel constructor reads it back.
 */
package io.yoyo.community.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AgreementEntity implements Parcelable {

    @SerializedName("agreement")
    private String agreement;

    public AgreementEntity() {
    }

    /**
     * Reads the one string that writeToParcel wrote; a null agreement is written as null and read
     * back as null.
     */
    protected AgreementEntity(Parcel in) {
        agreement = in.readString();
    }

    public static final Creator<AgreementEntity> CREATOR = new Creator<AgreementEntity>() {
        @Override
        public AgreementEntity createFromParcel(Parcel in) {
            return new AgreementEntity(in);
        }

        @Override
        public AgreementEntity[] newArray(int size) {
            return new AgreementEntity[size];
        }
    };

    public String getAgreement() {
        return agreement;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    @Override
    public String toString() {
        return "AgreementEntity{" +
                "agreement='" + agreement + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.agreement);
    }
}
