/*
 * Holds one comment as Gson parses it from JSON, along with its replies as a nested list and one
 * optional related comment. The whole tree can be passed between Android components as a Parcel.
 * Gson fills the fields through the @SerializedName keys. The Parcel constructor and writeToParcel
 * must handle the fields in exactly the same order, because a Parcel carries no field names.
 * Nested CommentEntity objects are parcelled by recursion through the same CREATOR, so one write
 * call serializes every reply below this comment.
 */
package io.yoyo.community.entity.market;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommentEntity implements Parcelable {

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
    /**
     * Stored as the raw int the JSON gives. If the key is absent, the value stays 0 like every
     * other int field here.
     */
    @SerializedName("is_show")
    private int isShow;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("is_hot")
    private int isHot;
    /**
     * Replies of the same class, so nesting depth is limited only by the JSON. If the key is
     * absent, the list stays null rather than empty.
     */
    @SerializedName("comments")
    private List<CommentEntity> comments;
    /**
     * Has no annotation, so Gson derives this field's JSON key from the field name under whatever
     * naming policy it is built with.
     */
    private CommentEntity comment;

    /**
     * Used by Gson and callers. Each field keeps its Java default, 0 or null, until it is parsed
     * or set.
     */
    public CommentEntity() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. A new field must be added at
     * the same position in both methods, or every later value is read from the wrong place in the
     * Parcel.
     */
    protected CommentEntity(Parcel in) {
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
        // Returns null when a null list was written, so a missing reply list survives the round
        // trip as null rather than as an empty list.
        comments = in.createTypedArrayList(CommentEntity.CREATOR);
        // This class's loader is passed so the nested object's class can be found. Because
        // writeParcelable records a null object, a null comment also comes back as null.
        comment = in.readParcelable(CommentEntity.class.getClassLoader());
    }

    /**
     * Android looks up this static field by name to rebuild instances, so it must stay public
     * static final and be named CREATOR.
     */
    public static final Creator<CommentEntity> CREATOR = new Creator<CommentEntity>() {
        @Override
        public CommentEntity createFromParcel(Parcel in) {
            return new CommentEntity(in);
        }

        @Override
        public CommentEntity[] newArray(int size) {
            return new CommentEntity[size];
        }
    };

    public int getAbleId() {
        return ableId;
    }

    public String getAbleType() {
        return ableType;
    }

    public String getAvatar() {
        return avatar;
    }

    public CommentEntity getComment() {
        return comment;
    }

    public int getCommentId() {
        return commentId;
    }

    public List<CommentEntity> getComments() {
        return comments;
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

    public int getUserId() {
        return userId;
    }

    public void setAbleId(int ableId) {
        this.ableId = ableId;
    }

    public void setAbleType(String ableType) {
        this.ableType = ableType;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setComment(CommentEntity comment) {
        this.comment = comment;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setComments(List<CommentEntity> comments) {
        this.comments = comments;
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

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "CommentEntity{" +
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
                ", comments=" + comments +
                ", comment=" + comment +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(content);
        dest.writeInt(ableId);
        dest.writeString(ableType);
        dest.writeInt(userId);
        dest.writeString(createdAt);
        dest.writeInt(commentId);
        dest.writeInt(parentId);
        dest.writeInt(isShow);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeInt(isHot);
        // writeTypedList records a null list with a marker so the reader can return null. Each
        // reply is written through its own writeToParcel, recursing down the tree.
        dest.writeTypedList(comments);
        // 0 is passed instead of the received flags. The class name is written before the content
        // so readParcelable can find the matching CREATOR.
        dest.writeParcelable(comment, 0);
    }
}
