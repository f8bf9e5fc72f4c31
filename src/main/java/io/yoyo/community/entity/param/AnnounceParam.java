/*
 * Holds the values a user supplies for a new posted item: description, images, tab, price, title,
 * address and contact way. Gson can turn the object into a request body, and it can be passed
 * between screens either as a Parcelable or as a Serializable. Only contactWay needs a
 * @SerializedName key, and every other key equals its field name. The Parcel order puts desc first
 * and images second, so it does not match TradingEntity's format even though the fields overlap.
 */
package io.yoyo.community.entity.param;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.yoyo.community.entity.home.ImageEntity;

import java.io.Serializable;
import java.util.List;

public class AnnounceParam implements Parcelable, Serializable {

    private String desc;
    /**
     * Parcelled through ImageEntity.CREATOR. If no images were ever set, the list stays null.
     */
    private List<ImageEntity> images;
    private String tab;
    private String price;
    private String title;
    private String address;
    @SerializedName("contact_way")
    private String contactWay;

    public AnnounceParam() {
    }

    /**
     * Reads desc, then images, then the five remaining strings, in writeToParcel's order.
     */
    protected AnnounceParam(Parcel in) {
        desc = in.readString();
        // Returns null when a null list was written.
        images = in.createTypedArrayList(ImageEntity.CREATOR);
        tab = in.readString();
        price = in.readString();
        title = in.readString();
        address = in.readString();
        contactWay = in.readString();
    }

    /**
     * Must stay public static final and named CREATOR for Android to rebuild instances.
     */
    public static final Creator<AnnounceParam> CREATOR = new Creator<AnnounceParam>() {
        @Override
        public AnnounceParam createFromParcel(Parcel in) {
            return new AnnounceParam(in);
        }

        @Override
        public AnnounceParam[] newArray(int size) {
            return new AnnounceParam[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public String getContactWay() {
        return contactWay;
    }

    public String getDesc() {
        return desc;
    }

    public List<ImageEntity> getImages() {
        return images;
    }

    public String getPrice() {
        return price;
    }

    public String getTab() {
        return tab;
    }

    public String getTitle() {
        return title;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContactWay(String contactWay) {
        this.contactWay = contactWay;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImages(List<ImageEntity> images) {
        this.images = images;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "AnnounceParam{" +
                "desc='" + desc + '\'' +
                ", images=" + images +
                ", tab='" + tab + '\'' +
                ", price='" + price + '\'' +
                ", title='" + title + '\'' +
                ", address='" + address + '\'' +
                ", contactWay='" + contactWay + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reading constructor, with desc first, then images, then
        // the five strings.
        dest.writeString(desc);
        dest.writeTypedList(images);
        dest.writeString(tab);
        dest.writeString(price);
        dest.writeString(title);
        dest.writeString(address);
        dest.writeString(contactWay);
    }
}
