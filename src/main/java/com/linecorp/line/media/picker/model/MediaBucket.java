/*
 * Immutable record of a bucket's id, name and count that can be passed between Android components
 * as a Parcelable; equals is the inherited identity check.
 */
package com.linecorp.line.media.picker.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaBucket implements Parcelable {
    public final long id;

    public final String name;

    public final int count;

    /**
     * Takes count before name, unlike the parcel, which stores id, name, count.
     */
    public MediaBucket(long id, int count, String name) {
        this.id = id;
        this.name = name;
        this.count = count;
    }

    /**
     * Reads in the exact order writeToParcel writes: long id, then name string, then int count.
     */
    public MediaBucket(Parcel in){
        this.id = in.readLong();
        this.name= in.readString();
        this.count = in.readInt();
    }


    @Override
    public final String toString() {
        return "[MediaBucket id='" + id + "' name='" + name + "' cnt='" + count + "' ]";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.count);
    }



    public static final Creator<MediaBucket> CREATOR = new Creator() {
        public MediaBucket createFromParcel(Parcel source) {
            return new MediaBucket(source);
        }

        public MediaBucket[] newArray(int size) {
            return new MediaBucket[size];
        }
    };
}
