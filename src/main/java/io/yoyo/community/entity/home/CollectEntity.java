/*
 * Wraps a single collect id and passes it through a Parcel as one int.
 */
package io.yoyo.community.entity.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A collection of an article or academic by the user; id is the collect id.
 */
public class CollectEntity implements Parcelable {
    private int id;

    /**
     * The no-argument constructor leaves id at 0.
     */
    public CollectEntity() {
    }

    protected CollectEntity(Parcel in) {
        id = in.readInt();
    }

    /**
     * Parcelable creator; it reads back the one int that writeToParcel wrote.
     */
    public static final Creator<CollectEntity> CREATOR = new Creator<CollectEntity>() {
        @Override
        public CollectEntity createFromParcel(Parcel in) {
            return new CollectEntity(in);
        }

        @Override
        public CollectEntity[] newArray(int size) {
            return new CollectEntity[size];
        }
    };

    public int getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
    }
}
