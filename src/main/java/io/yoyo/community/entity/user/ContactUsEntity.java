/*
 * Wraps one text value and makes it Parcelable. Without a SerializedName, Gson maps it from a JSON
 * key named exactly "text", and the parcel carries only that string.
 */
package io.yoyo.community.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactUsEntity implements Parcelable {

    private String text;

    public ContactUsEntity() {
    }

    /**
     * Mirrors writeToParcel, which writes only the text string; a null text is written as null and
     * read back as null.
     */
    protected ContactUsEntity(Parcel in) {
        text = in.readString();
    }

    public static final Creator<ContactUsEntity> CREATOR = new Creator<ContactUsEntity>() {
        @Override
        public ContactUsEntity createFromParcel(Parcel in) {
            return new ContactUsEntity(in);
        }

        @Override
        public ContactUsEntity[] newArray(int size) {
            return new ContactUsEntity[size];
        }
    };

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return "ContactUsEntity{" +
                "text='" + text + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.text);
    }
}
