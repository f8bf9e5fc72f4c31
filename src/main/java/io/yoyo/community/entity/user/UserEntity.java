/*
 * Holds a user profile as returned in JSON: identity and token strings, timestamps, school and
 * study details, counters, and lists of TradingEntity and ArticleEntity objects. Gson fills it and
 * uses the field names wherever there is no SerializedName. Numbers and flags that may be missing
 * are boxed so an absent key stays null, while id and isHot are primitive and fall back to 0.
 * writeToParcel and the Parcel constructor share one fixed order of 25 values, and
 * CommentMessgeEntity nests this class through the same Parcelable mechanism.
 */
package io.yoyo.community.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.yoyo.community.entity.home.ArticleEntity;
import io.yoyo.community.entity.market.TradingEntity;

import java.util.List;

/**
 * 用户实体类
 */
public class UserEntity implements Parcelable {
    /**
     * id and isHot are the only primitive ints, so Gson leaves them 0 when their key is absent or
     * null, and they are parcelled with writeInt.
     */
    private int id;
    private String avatar;
    private String nickname;
    private String email;
    @SerializedName("api_token")
    private String apiToken;
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("deleted_at")
    private String deletedAt;
    /**
     * A boxed Integer is written with writeValue, which tags the type and keeps null, so a missing
     * openid survives a parcel round trip as null rather than 0.
     */
    private Integer openid;
    private String poster;
    private Integer gender;
    @SerializedName("real_name")
    private String realName;
    private String major;
    private String college;
    @SerializedName("is_hot")
    private int isHot;
    @SerializedName("contact_way")
    private String contactWay;
    @SerializedName("school_id")
    private Integer schoolId;
    @SerializedName("school_name")
    private String schoolName;
    /**
     * The JSON key is the plural "collect_articles_count" while the field name drops the s.
     * Renaming the field is harmless, but changing the annotation changes which key is read.
     */
    @SerializedName("collect_articles_count")
    private Integer collectArticleCount;
    @SerializedName("markets_count")
    private Integer marketsCount;
    @SerializedName("is_show")
    private Integer isShow;
    private List<TradingEntity> markets;
    private List<ArticleEntity> articles;
    @SerializedName("is_wechat")
    private Boolean isWechat;
    /**
     * The JSON key "red_dot" is mapped onto isMessageUnread. Unboxing it to boolean throws a
     * NullPointerException when the key was absent.
     */
    @SerializedName("red_dot")
    private Boolean isMessageUnread;

    public UserEntity() {
    }

    /**
     * Each read mirrors the write at the same position in writeToParcel: readString for strings,
     * readInt for id and isHot, readValue with a cast for the boxed Integer and Boolean fields,
     * and createTypedArrayList for the lists. For example, the ninth value is openid, written by
     * writeValue, so reading it with readInt would return the type tag and shift every field after
     * it.
     */
    protected UserEntity(Parcel in) {
        id = in.readInt();
        avatar = in.readString();
        nickname = in.readString();
        email = in.readString();
        apiToken = in.readString();
        createdAt = in.readString();
        updatedAt = in.readString();
        deletedAt = in.readString();
        // The cast to Integer holds because writeValue stored an Integer or null at this position;
        // a null comes back as null.
        openid = (Integer) in.readValue(Integer.class.getClassLoader());
        poster = in.readString();
        gender = (Integer) in.readValue(Integer.class.getClassLoader());
        realName = in.readString();
        major = in.readString();
        college = in.readString();
        isHot = in.readInt();
        contactWay = in.readString();
        schoolId = (Integer) in.readValue(Integer.class.getClassLoader());
        schoolName = in.readString();
        collectArticleCount = (Integer) in.readValue(Integer.class.getClassLoader());
        marketsCount = (Integer) in.readValue(Integer.class.getClassLoader());
        isShow = (Integer) in.readValue(Integer.class.getClassLoader());
        // The two lists are rebuilt with the element types' own CREATORs, markets before articles.
        // A null list stays null and an empty list stays empty.
        markets = in.createTypedArrayList(TradingEntity.CREATOR);
        articles = in.createTypedArrayList(ArticleEntity.CREATOR);
        isWechat = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isMessageUnread = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR to rebuild UserEntity from a Parcel, including when
     * CommentMessgeEntity reads its nested user with readParcelable.
     */
    public static final Creator<UserEntity> CREATOR = new Creator<UserEntity>() {
        @Override
        public UserEntity createFromParcel(Parcel in) {
            return new UserEntity(in);
        }

        @Override
        public UserEntity[] newArray(int size) {
            return new UserEntity[size];
        }
    };

    public String getApiToken() {
        return apiToken;
    }

    public List<ArticleEntity> getArticles() {
        return articles;
    }

    public String getAvatar() {
        return avatar;
    }

    public Integer getCollectArticleCount() {
        return collectArticleCount;
    }

    public String getCollege() {
        return college;
    }

    public String getContactWay() {
        return contactWay;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDeletedAt() {
        return deletedAt;
    }

    public String getEmail() {
        return email;
    }

    public Integer getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public int getIsHot() {
        return isHot;
    }

    public Boolean getIsMessageUnread() {
        return isMessageUnread;
    }

    public Integer getIsShow() {
        return isShow;
    }

    public Boolean getIsWechat() {
        return isWechat;
    }

    public String getMajor() {
        return major;
    }

    public List<TradingEntity> getMarkets() {
        return markets;
    }

    public Integer getMarketsCount() {
        return marketsCount;
    }

    public String getNickname() {
        return nickname;
    }

    public Integer getOpenid() {
        return openid;
    }

    public String getPoster() {
        return poster;
    }

    public String getRealName() {
        return realName;
    }

    public Integer getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
    }

    public void setArticles(List<ArticleEntity> articles) {
        this.articles = articles;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCollectArticleCount(Integer collectArticleCount) {
        this.collectArticleCount = collectArticleCount;
    }

    public void setCollege(String college) {
        this.college = college;
    }

    public void setContactWay(String contactWay) {
        this.contactWay = contactWay;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeletedAt(String deletedAt) {
        this.deletedAt = deletedAt;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    public void setIsMessageUnread(Boolean isMessageUnread) {
        this.isMessageUnread = isMessageUnread;
    }

    public void setIsShow(Integer isShow) {
        this.isShow = isShow;
    }

    public void setIsWechat(Boolean isWechat) {
        this.isWechat = isWechat;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public void setMarkets(List<TradingEntity> markets) {
        this.markets = markets;
    }

    public void setMarketsCount(Integer marketsCount) {
        this.marketsCount = marketsCount;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenid(Integer openid) {
        this.openid = openid;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSchoolId(Integer schoolId) {
        this.schoolId = schoolId;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public String toString() {
        return "UserEntity{" +
                "id=" + id +
                ", avatar='" + avatar + '\'' +
                ", nickname='" + nickname + '\'' +
                ", email='" + email + '\'' +
                ", apiToken='" + apiToken + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                ", deletedAt='" + deletedAt + '\'' +
                ", openid=" + openid +
                ", poster='" + poster + '\'' +
                ", gender=" + gender +
                ", realName='" + realName + '\'' +
                ", major='" + major + '\'' +
                ", college='" + college + '\'' +
                ", isHot=" + isHot +
                ", contactWay='" + contactWay + '\'' +
                ", schoolId=" + schoolId +
                ", schoolName='" + schoolName + '\'' +
                ", collectArticleCount=" + collectArticleCount +
                ", marketsCount=" + marketsCount +
                ", isShow=" + isShow +
                ", markets=" + markets +
                ", articles=" + articles +
                ", isWechat=" + isWechat +
                ", isMessageUnread=" + isMessageUnread +
                '}';
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // This order is the contract with the Parcel constructor. A field that is added, removed
        // or moved must change the same way in both places, or later values are read into the
        // wrong fields.
        parcel.writeInt(this.id);
        parcel.writeString(this.avatar);
        parcel.writeString(this.nickname);
        parcel.writeString(this.email);
        parcel.writeString(this.apiToken);
        parcel.writeString(this.createdAt);
        parcel.writeString(this.updatedAt);
        parcel.writeString(this.deletedAt);
        parcel.writeValue(this.openid);
        parcel.writeString(this.poster);
        parcel.writeValue(this.gender);
        parcel.writeString(this.realName);
        parcel.writeString(this.major);
        parcel.writeString(this.college);
        parcel.writeInt(this.isHot);
        parcel.writeString(this.contactWay);
        parcel.writeValue(this.schoolId);
        parcel.writeString(this.schoolName);
        parcel.writeValue(this.collectArticleCount);
        parcel.writeValue(this.marketsCount);
        parcel.writeValue(this.isShow);

        // writeTypedList writes the element count and then each element, or -1 for a null list,
        // which createTypedArrayList turns back into null.
        parcel.writeTypedList(this.markets);
        parcel.writeTypedList(this.articles);
        // The Boolean flags go through writeValue so that their null state is kept, which writeInt
        // could not carry.
        parcel.writeValue(this.isWechat);
        parcel.writeValue(this.isMessageUnread);
    }

}
