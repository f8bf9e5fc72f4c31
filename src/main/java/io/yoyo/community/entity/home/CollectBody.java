/*
 * Carries one item's id, type and collect state between screens as a Parcelable. writeToParcel and
 * the Parcel constructor must keep the same order, id then type then collectId, or fields come
 * back shifted.
 */
package io.yoyo.community.entity.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the web page screen collects: the item id, its collect type ("hot" article, "school"
 * academic) and its collect id (> 0 when collected).
 */
public class CollectBody implements Parcelable {
    private int id;
    private String type;
    private int collectId;

    /**
     * A null collectId becomes 0, so getCollectId never has to deal with null.
     */
    public CollectBody(int id, String type, Integer collectId) {
        this.id = id;
        this.type = type;
        this.collectId = collectId == null ? 0 : collectId;
    }

    protected CollectBody(Parcel in) {
        id = in.readInt();
        type = in.readString();
        collectId = in.readInt();
    }

    /**
     * Rebuilds instances from a Parcel; Android needs this static field for any Parcelable.
     */
    public static final Creator<CollectBody> CREATOR = new Creator<CollectBody>() {
        @Override
        public CollectBody createFromParcel(Parcel in) {
            return new CollectBody(in);
        }

        @Override
        public CollectBody[] newArray(int size) {
            return new CollectBody[size];
        }
    };

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public int getCollectId() {
        return collectId;
    }

    /**
     * This is the only setter; id and type stay fixed after construction.
     */
    public void setCollectId(int collectId) {
        this.collectId = collectId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(type);
        dest.writeInt(collectId);
    }
}
