/*
 * Holds one posted item with a price, title, address, contact way, images, owner and comments, as
 * Gson parses it from JSON. The item can be passed between components as a Parcel. Fields without
 * @SerializedName map to JSON keys named like the field, and snake_case keys such as contact_way
 * are bound explicitly. The protected constructor reads the Parcel field for field in
 * writeToParcel's order. It hands the user to UserEntity's own parcelling and the two lists to
 * ImageEntity.CREATOR and CommentEntity.CREATOR.
 */
package io.yoyo.community.entity.market;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.yoyo.community.entity.home.ImageEntity;
import io.yoyo.community.entity.user.UserEntity;

import java.util.List;

public class TradingEntity implements Parcelable {

    /**
     * Fields from here to address have no annotation, so their JSON keys are the field names
     * themselves.
     */
    private int id;
    private String tab;
    private String desc;
    /**
     * Kept as text exactly as received, with no numeric parsing here.
     */
    private String price;
    private String title;
    private String address;
    @SerializedName("contact_way")
    private String contactWay;
    @SerializedName("school_id")
    private int schoolId;
    @SerializedName("type_id")
    private int typeId;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("user_id")
    private int userId;
    @SerializedName("is_index")
    private int isIndex;
    @SerializedName("is_show")
    private int isShow;
    /**
     * A nested object that must implement Parcelable for writeParcelable in writeToParcel to
     * compile.
     */
    private UserEntity user;
    private List<ImageEntity> images;
    /**
     * Read from the JSON on its own. Nothing here ties it to comments.size(), so a response with a
     * count of 5 and no comments key yields 5 and a null list.
     */
    @SerializedName("comments_count")
    private int commentsCount;
    @SerializedName("type_name")
    private String typeName;
    /**
     * Comment trees as CommentEntity. With no annotation, the key is the field name.
     */
    private List<CommentEntity> comments;

    public TradingEntity() {
    }

    /**
     * Mirrors writeToParcel. Inserting or moving a read without the matching write shifts every
     * later value.
     */
    protected TradingEntity(Parcel in) {
        id = in.readInt();
        tab = in.readString();
        desc = in.readString();
        price = in.readString();
        title = in.readString();
        address = in.readString();
        contactWay = in.readString();
        schoolId = in.readInt();
        typeId = in.readInt();
        createdAt = in.readString();
        userId = in.readInt();
        isIndex = in.readInt();
        isShow = in.readInt();
        // Reads the class name that writeParcelable stored, resolves it through UserEntity's
        // loader, and returns null if null was written.
        user = in.readParcelable(UserEntity.class.getClassLoader());
        // Requires ImageEntity to expose a CREATOR. Gives null if a null list was written.
        images = in.createTypedArrayList(ImageEntity.CREATOR);
        commentsCount = in.readInt();
        typeName = in.readString();
        comments = in.createTypedArrayList(CommentEntity.CREATOR);
    }

    /**
     * Must stay public static final and named CREATOR for Android to rebuild instances from a
     * Parcel.
     */
    public static final Creator<TradingEntity> CREATOR = new Creator<TradingEntity>() {
        @Override
        public TradingEntity createFromParcel(Parcel in) {
            return new TradingEntity(in);
        }

        @Override
        public TradingEntity[] newArray(int size) {
            return new TradingEntity[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public List<CommentEntity> getComments() {
        return comments;
    }

    public int getCommentsCount() {
        return commentsCount;
    }

    public String getContactWay() {
        return contactWay;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDesc() {
        return desc;
    }

    public int getId() {
        return id;
    }

    public List<ImageEntity> getImages() {
        return images;
    }

    public int getIsIndex() {
        return isIndex;
    }

    public int getIsShow() {
        return isShow;
    }

    public String getPrice() {
        return price;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public String getTab() {
        return tab;
    }

    public String getTitle() {
        return title;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public UserEntity getUser() {
        return user;
    }

    public int getUserId() {
        return userId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setComments(List<CommentEntity> comments) {
        this.comments = comments;
    }

    public void setCommentsCount(int commentsCount) {
        this.commentsCount = commentsCount;
    }

    public void setContactWay(String contactWay) {
        this.contactWay = contactWay;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImages(List<ImageEntity> images) {
        this.images = images;
    }

    public void setIsIndex(int isIndex) {
        this.isIndex = isIndex;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "TradingEntity{" +
                "id=" + id +
                ", tab='" + tab + '\'' +
                ", desc='" + desc + '\'' +
                ", price='" + price + '\'' +
                ", title='" + title + '\'' +
                ", address='" + address + '\'' +
                ", contactWay='" + contactWay + '\'' +
                ", schoolId=" + schoolId +
                ", typeId=" + typeId +
                ", createdAt='" + createdAt + '\'' +
                ", userId=" + userId +
                ", isIndex=" + isIndex +
                ", isShow=" + isShow +
                ", user=" + user +
                ", images=" + images +
                ", commentsCount=" + commentsCount +
                ", typeName='" + typeName + '\'' +
                ", comments=" + comments +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format the constructor reads. It writes 13 scalar fields, then
        // user, images, commentsCount, typeName and comments. Moving commentsCount ahead of
        // images, for example, would make the reader take the count from the list data.
        dest.writeInt(id);
        dest.writeString(tab);
        dest.writeString(desc);
        dest.writeString(price);
        dest.writeString(title);
        dest.writeString(address);
        dest.writeString(contactWay);
        dest.writeInt(schoolId);
        dest.writeInt(typeId);
        dest.writeString(createdAt);
        dest.writeInt(userId);
        dest.writeInt(isIndex);
        dest.writeInt(isShow);
        // 0 is passed instead of the received flags. A null user is recorded so the reader returns
        // null.
        dest.writeParcelable(user, 0);
        dest.writeTypedList(images);
        dest.writeInt(commentsCount);
        dest.writeString(typeName);
        // Each comment recurses through CommentEntity.writeToParcel, carrying its nested replies
        // along.
        dest.writeTypedList(comments);
    }
}
