/*
 * Models one academic item as received from the server. Gson fills the plain fields by their Java
 * names and the snake_case keys through SerializedName, including a nested CollectEntity and a
 * collect flag that can be null. The object is Parcelable so it can be passed between screens, and
 * writeToParcel and the Parcel constructor must handle all fifteen fields in exactly the same
 * sequence. CollectAcademicEntity embeds this type, so this parcel layout is also part of that
 * wrapper's layout.
 */
package io.yoyo.community.entity.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AcademicEntity implements Parcelable {

    /**
     * Fields without SerializedName are matched by Gson on their Java name, so renaming one
     * changes the JSON key it reads.
     */
    private int id;
    private String title;
    private String cover;
    private String publisher;
    private String content;
    @SerializedName("visit_num")
    private int visitNum;
    @SerializedName("school_id")
    private int schoolId;
    @SerializedName("type_id")
    private int typeId;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("type_name")
    private String typeName;
    @SerializedName("school_name")
    private String schoolName;
    @SerializedName("collect_article")
    private CollectEntity collects;
    @SerializedName("detail_url")
    private String detailUrl;
    /**
     * A boxed Integer rather than an int, so a missing or null is_collect stays null instead of
     * becoming 0.
     */
    @SerializedName("is_collect")
    private Integer isCollect;
    @SerializedName("content_detail")
    private String contentDetail;

    public AcademicEntity() {
    }

    /**
     * Reads values in the order writeToParcel writes them. Ints and strings are taken by position,
     * so adding a field to one method but not the other corrupts every value after it.
     */
    protected AcademicEntity(Parcel in) {
        id = in.readInt();
        title = in.readString();
        cover = in.readString();
        publisher = in.readString();
        content = in.readString();
        visitNum = in.readInt();
        schoolId = in.readInt();
        typeId = in.readInt();
        createdAt = in.readString();
        typeName = in.readString();
        schoolName = in.readString();
        // The nested CollectEntity is read with its own class loader so its CREATOR can be found;
        // it comes back null if null was written.
        collects = in.readParcelable(CollectEntity.class.getClassLoader());
        detailUrl = in.readString();
        // readValue pairs with writeValue below and stores a type tag, which lets a null Integer
        // survive the round trip where readInt could not.
        isCollect = (Integer) in.readValue(Integer.class.getClassLoader());
        contentDetail = in.readString();
    }

    public static final Creator<AcademicEntity> CREATOR = new Creator<AcademicEntity>() {
        @Override
        public AcademicEntity createFromParcel(Parcel in) {
            return new AcademicEntity(in);
        }

        @Override
        public AcademicEntity[] newArray(int size) {
            return new AcademicEntity[size];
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

    public Integer getIsCollect() {
        return isCollect;
    }

    public String getPublisher() {
        return publisher;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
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

    public void setIsCollect(Integer isCollect) {
        this.isCollect = isCollect;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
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

    public void setVisitNum(int visitNum) {
        this.visitNum = visitNum;
    }

    /**
     * Joins every field for logging; the nested collects prints through its own toString, and null
     * strings appear as 'null'.
     */
    @Override
    public String toString() {
        return "AcademicEntity{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", cover='" + cover + '\'' +
                ", publisher='" + publisher + '\'' +
                ", content='" + content + '\'' +
                ", visitNum=" + visitNum +
                ", schoolId=" + schoolId +
                ", typeId=" + typeId +
                ", createdAt='" + createdAt + '\'' +
                ", typeName='" + typeName + '\'' +
                ", schoolName='" + schoolName + '\'' +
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
        dest.writeString(cover);
        dest.writeString(publisher);
        dest.writeString(content);
        dest.writeInt(visitNum);
        dest.writeInt(schoolId);
        dest.writeInt(typeId);
        dest.writeString(createdAt);
        dest.writeString(typeName);
        dest.writeString(schoolName);
        // Passes 0 as the flags instead of the incoming flags, so the caller's write flags are not
        // forwarded to the nested object.
        dest.writeParcelable(collects, 0);
        dest.writeString(detailUrl);
        // writeValue is used because isCollect may be null; writeInt would need unboxing and fail
        // on null.
        dest.writeValue(isCollect);
        dest.writeString(contentDetail);
    }
}
