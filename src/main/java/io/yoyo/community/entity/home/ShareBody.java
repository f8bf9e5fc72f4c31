/*
 * Bundles the four strings a page needs for display and sharing, and passes them between screens
 * as a Parcelable.
 */
package io.yoyo.community.entity.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the web page screen shows and shares: title, description, image and page url.
 */
public class ShareBody implements Parcelable {
    private String title;
    private String description;
    private String image;
    private String url;

    /**
     * Any of the four may be null; Parcel string writes keep a null as null.
     */
    public ShareBody(String title, String description, String image, String url) {
        this.title = title;
        this.description = description;
        this.image = image;
        this.url = url;
    }

    /**
     * Reads in the order writeToParcel writes: title, description, image, url. Changing one order
     * without the other swaps fields.
     */
    protected ShareBody(Parcel in) {
        title = in.readString();
        description = in.readString();
        image = in.readString();
        url = in.readString();
    }

    /**
     * Static creator Android uses to rebuild a ShareBody from a Parcel.
     */
    public static final Creator<ShareBody> CREATOR = new Creator<ShareBody>() {
        @Override
        public ShareBody createFromParcel(Parcel in) {
            return new ShareBody(in);
        }

        @Override
        public ShareBody[] newArray(int size) {
            return new ShareBody[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(image);
        dest.writeString(url);
    }
}
