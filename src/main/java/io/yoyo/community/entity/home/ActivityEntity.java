/*
 * Models one activity entry from the server: id, title, cover, publisher, text content, creation
 * time, visit count and detail URL. SerializedName maps the snake_case JSON keys. The class
 * implements Parcelable so it can travel in an Intent or Bundle, and the Parcel constructor reads
 * the nine fields in the order writeToParcel writes them, with CREATOR connecting the two. It
 * holds no nested objects and no nullable numbers, so every field is a primitive int or a String.
 */
package io.yoyo.community.entity.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ActivityEntity implements Parcelable {

    private int id;
    private String title;
    private String cover;
    private String publisher;
    private String content;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("visit_num")
    private int visitNum;
    @SerializedName("detail_url")
    private String detailUrl;
    @SerializedName("content_detail")
    private String contentDetail;

    public ActivityEntity() {
    }


    /**
     * The order is id, title, cover, publisher, content, createdAt, visitNum, detailUrl,
     * contentDetail, and writeToParcel must match it field by field.
     */
    protected ActivityEntity(Parcel in) {
        id = in.readInt();
        title = in.readString();
        cover = in.readString();
        publisher = in.readString();
        content = in.readString();
        createdAt = in.readString();
        visitNum = in.readInt();
        detailUrl = in.readString();
        contentDetail = in.readString();
    }

    /**
     * Android reads this public static field by name to rebuild instances from a Parcel.
     */
    public static final Creator<ActivityEntity> CREATOR = new Creator<ActivityEntity>() {
        @Override
        public ActivityEntity createFromParcel(Parcel in) {
            return new ActivityEntity(in);
        }

        @Override
        public ActivityEntity[] newArray(int size) {
            return new ActivityEntity[size];
        }
    };

    public String getContent() {
        return content;
    }

    public String getContentDetail() {
        return contentDetail;
    }

    public String getCover() {
        return cover;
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


    public String getPublisher() {
        return publisher;
    }

    public String getTitle() {
        return title;
    }

    public int getVisitNum() {
        return visitNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentDetail(String contentDetail) {
        this.contentDetail = contentDetail;
    }

    public void setCover(String cover) {
        this.cover = cover;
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


    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVisitNum(int visitNum) {
        this.visitNum = visitNum;
    }

    /**
     * A debug string listing all nine fields; null strings appear as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "ActivityEntity{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", cover='" + cover + '\'' +
                ", publisher='" + publisher + '\'' +
                ", content='" + content + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", visitNum=" + visitNum +
                ", detailUrl='" + detailUrl + '\'' +
                ", contentDetail='" + contentDetail + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Ints and strings are written by position with no keys, so reordering these lines needs the
     * same change in the constructor above.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(cover);
        dest.writeString(publisher);
        dest.writeString(content);
        dest.writeString(createdAt);
        dest.writeInt(visitNum);
        dest.writeString(detailUrl);
        dest.writeString(contentDetail);
    }
}
