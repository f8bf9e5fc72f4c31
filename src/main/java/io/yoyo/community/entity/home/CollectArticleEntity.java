/*
 * Wraps one collected article: the id from able_id, the collect time, and the full ArticleEntity
 * under the key article. It writes and reads the id, the time and then the nested article in that
 * order, so the article's own layout follows in the same Parcel.
 */
package io.yoyo.community.entity.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CollectArticleEntity implements Parcelable {

    @SerializedName("able_id")
    private int ableId;
    @SerializedName("created_at")
    private String createdAt;
    /**
     * Matched to the JSON key article by its field name; it is null if that key is absent.
     */
    private ArticleEntity article;

    public CollectArticleEntity() {
    }


    /**
     * Follows the same sequence as writeToParcel: an int, a string, then the nested article.
     */
    protected CollectArticleEntity(Parcel in) {
        ableId = in.readInt();
        createdAt = in.readString();
        article = in.readParcelable(ArticleEntity.class.getClassLoader());
    }

    public static final Creator<CollectArticleEntity> CREATOR = new Creator<CollectArticleEntity>() {
        @Override
        public CollectArticleEntity createFromParcel(Parcel in) {
            return new CollectArticleEntity(in);
        }

        @Override
        public CollectArticleEntity[] newArray(int size) {
            return new CollectArticleEntity[size];
        }
    };

    public int getAbleId() {
        return ableId;
    }

    public ArticleEntity getArticle() {
        return article;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setAbleId(int ableId) {
        this.ableId = ableId;
    }

    public void setArticle(ArticleEntity article) {
        this.article = article;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public String toString() {
        return "CollectArticleEntity{" +
                "ableId=" + ableId +
                ", createdAt='" + createdAt + '\'' +
                ", article=" + article +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ableId);
        dest.writeString(createdAt);
        // writeParcelable stores the class name before the article's own fields, so the reader can
        // pick ArticleEntity's CREATOR.
        dest.writeParcelable(article, 0);
    }
}
