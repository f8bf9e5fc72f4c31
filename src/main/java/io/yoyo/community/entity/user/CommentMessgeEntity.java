/*
 * Describes one comment as it arrives in JSON: plain int and string fields plus two nested
 * objects, a UserEntity and a TradingEntity. Gson fills every field through its SerializedName
 * key. The object can pass between Android components as a Parcelable: writeToParcel lays the
 * fourteen fields out in a fixed order and the Parcel constructor reads them back in exactly that
 * order. A new field has to go in at the same position in both methods.
 */
package io.yoyo.community.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.yoyo.community.entity.market.TradingEntity;

/**
 * <p>评论的实体类
 */
public class CommentMessgeEntity implements Parcelable {

    /**
     * Primitive int fields such as this one keep 0 when the key is missing from the JSON, so a
     * real 0 cannot be told apart from an absent value.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("content")
    private String content;
    @SerializedName("able_id")
    private int ableId;
    @SerializedName("able_type")
    private String ableType;
    @SerializedName("user_id")
    private int userId;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("comment_id")
    private int commentId;
    @SerializedName("parent_id")
    private int parentId;
    @SerializedName("is_show")
    private int isShow;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("is_hot")
    private int isHot;
    @SerializedName("user")
    private UserEntity user;
    /**
     * Gson always builds "able" as a TradingEntity, whatever string arrives in "able_type"; ableId
     * and ableType are stored separately from it.
     */
    @SerializedName("able")
    private TradingEntity able;

    public CommentMessgeEntity() {
    }

    /**
     * Each read must match the write at the same position, because a Parcel carries no field
     * names. For example, the third value is the int ableId, so reading a string there would shift
     * every field after it.
     */
    protected CommentMessgeEntity(Parcel in) {
        id = in.readInt();
        content = in.readString();
        ableId = in.readInt();
        ableType = in.readString();
        userId = in.readInt();
        createdAt = in.readString();
        commentId = in.readInt();
        parentId = in.readInt();
        isShow = in.readInt();
        nickname = in.readString();
        avatar = in.readString();
        isHot = in.readInt();
        // The nested objects come last and are read with their own class loaders; a null user or
        // able written by writeParcelable comes back as null.
        user = in.readParcelable(UserEntity.class.getClassLoader());
        able = in.readParcelable(TradingEntity.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR to rebuild the class from a Parcel; it only delegates
     * to the Parcel constructor.
     */
    public static final Creator<CommentMessgeEntity> CREATOR = new Creator<CommentMessgeEntity>() {
        @Override
        public CommentMessgeEntity createFromParcel(Parcel in) {
            return new CommentMessgeEntity(in);
        }

        @Override
        public CommentMessgeEntity[] newArray(int size) {
            return new CommentMessgeEntity[size];
        }
    };

    public String getAvatar() {
        return avatar;
    }

    public int getCommentId() {
        return commentId;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getId() {
        return id;
    }

    public int getIsHot() {
        return isHot;
    }

    public int getIsShow() {
        return isShow;
    }

    public String getNickname() {
        return nickname;
    }

    public int getParentId() {
        return parentId;
    }

    public UserEntity getUser() {
        return user;
    }

    public int getUserId() {
        return userId;
    }


    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public TradingEntity getAble() {
        return able;
    }

    public void setAble(TradingEntity able) {
        this.able = able;
    }

    public int getAbleId() {
        return ableId;
    }

    public void setAbleId(int ableId) {
        this.ableId = ableId;
    }

    public String getAbleType() {
        return ableType;
    }

    public void setAbleType(String ableType) {
        this.ableType = ableType;
    }

    @Override
    public String toString() {
        return "CommentMessgeEntity{" +
                "id=" + id +
                ", content='" + content + '\'' +
                ", ableId=" + ableId +
                ", ableType='" + ableType + '\'' +
                ", userId=" + userId +
                ", createdAt='" + createdAt + '\'' +
                ", commentId=" + commentId +
                ", parentId=" + parentId +
                ", isShow=" + isShow +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", isHot=" + isHot +
                ", user=" + user +
                ", able=" + able +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.id);
        parcel.writeString(this.content);
        parcel.writeInt(this.ableId);
        parcel.writeString(this.ableType);
        parcel.writeInt(this.userId);
        parcel.writeString(this.createdAt);
        parcel.writeInt(this.commentId);
        parcel.writeInt(this.parentId);
        parcel.writeInt(this.isShow);
        parcel.writeString(this.nickname);
        parcel.writeString(this.avatar);
        parcel.writeInt(this.isHot);
        // Flags of 0 are passed to the nested writes. writeParcelable records each object's class
        // name so that readParcelable can find its CREATOR when reading.
        parcel.writeParcelable(this.user, 0);
        parcel.writeParcelable(this.able, 0);
    }
}
