/*
 * Models one article from the server, including its list of images, its collect info and its
 * collect flag, with Gson mapping snake_case keys onto camelCase fields. The class is Parcelable:
 * writeToParcel and the Parcel constructor walk thirteen fields in the same order. The image list
 * is written as a typed list and the collect object as a nested Parcelable. CollectArticleEntity
 * nests this type, so this layout is part of its parcel as well.
 */
package io.yoyo.community.entity.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArticleEntity implements Parcelable {

    private int id;
    private String title;
    private String publisher;
    @SerializedName("visit_num")
    private int visitNum;
    @SerializedName("created_at")
    private String createdAt;
    private String content;
    /**
     * Has no SerializedName, so Gson looks for the JSON key userId spelled exactly this way.
     */
    private int userId;
    @SerializedName("is_one")
    private int isOne;
    /**
     * Gson fills this from the images array; it stays null if the key is absent.
     */
    private List<ImageEntity> images;
    @SerializedName("collect_article")
    private CollectEntity collects;
    @SerializedName("detail_url")
    private String detailUrl;
    /**
     * A boxed Integer, so an absent or null is_collect stays null instead of becoming 0.
     */
    @SerializedName("is_collect")
    private Integer isCollect;
    @SerializedName("content_detail")
    private String contentDetail;

    public ArticleEntity() {
    }


    protected ArticleEntity(Parcel in) {
        id = in.readInt();
        title = in.readString();
        publisher = in.readString();
        visitNum = in.readInt();
        createdAt = in.readString();
        content = in.readString();
        userId = in.readInt();
        isOne = in.readInt();
        // createTypedArrayList pairs with writeTypedList and uses ImageEntity.CREATOR directly,
        // with no class loader lookup; it returns null when a null list was written.
        images = in.createTypedArrayList(ImageEntity.CREATOR);
        collects = in.readParcelable(CollectEntity.class.getClassLoader());
        detailUrl = in.readString();
        // readValue pairs with writeValue, so a null collect flag round-trips.
        isCollect = (Integer) in.readValue(Integer.class.getClassLoader());
        contentDetail = in.readString();
    }

    public static final Creator<ArticleEntity> CREATOR = new Creator<ArticleEntity>() {
        @Override
        public ArticleEntity createFromParcel(Parcel in) {
            return new ArticleEntity(in);
        }

        @Override
        public ArticleEntity[] newArray(int size) {
            return new ArticleEntity[size];
        }
    };

    public CollectEntity getCollects() {
        return collects;
    }

    public String getContent() {
        return content;
    }

    public String getContentDetail() {
        return contentDetail;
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

    public Integer getIsCollect() {
        return isCollect;
    }

    public int getIsOne() {
        return isOne;
    }
    public String getPublisher() {
        return publisher;
    }

    public String getTitle() {
        return title;
    }

    public int getUserId() {
        return userId;
    }

    public int getVisitNum() {
        return visitNum;
    }

    public void setCollects(CollectEntity collects) {
        this.collects = collects;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentDetail(String contentDetail) {
        this.contentDetail = contentDetail;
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

    public void setIsCollect(Integer isCollect) {
        this.isCollect = isCollect;
    }

    public void setIsOne(int isOne) {
        this.isOne = isOne;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVisitNum(int visitNum) {
        this.visitNum = visitNum;
    }

    /**
     * Lists every field for logging; images and collects print through their own toString.
     */
    @Override
    public String toString() {
        return "ArticleEntity{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", publisher='" + publisher + '\'' +
                ", visitNum=" + visitNum +
                ", createdAt='" + createdAt + '\'' +
                ", content='" + content + '\'' +
                ", userId=" + userId +
                ", isOne=" + isOne +
                ", images=" + images +
                ", collects=" + collects +
                ", detailUrl='" + detailUrl + '\'' +
                ", isCollect=" + isCollect +
                ", contentDetail='" + contentDetail + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(publisher);
        dest.writeInt(visitNum);
        dest.writeString(createdAt);
        dest.writeString(content);
        dest.writeInt(userId);
        dest.writeInt(isOne);
        // writeTypedList writes a length and then each ImageEntity, and records a null list so the
        // reader gets null back.
        dest.writeTypedList(images);
        dest.writeParcelable(collects, 0);
        dest.writeString(detailUrl);
        // writeValue is used because isCollect may be null.
        dest.writeValue(isCollect);
        dest.writeString(contentDetail);
    }
}
