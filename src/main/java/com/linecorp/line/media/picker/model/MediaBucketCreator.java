/*
 * Android Parcelable creator that rebuilds MediaBucket objects from a Parcel and allocates typed
 * arrays to hold them.
 */
package com.linecorp.line.media.picker.model;

import android.os.Parcel;
import android.os.Parcelable;

public final class MediaBucketCreator implements Parcelable.Creator<MediaBucket> {
    @Override
    public final MediaBucket createFromParcel(Parcel source) {
        return new MediaBucket(source);
    }

    @Override
    public final MediaBucket[] newArray(int size) {
        // Every element starts null and is left for the caller to fill.
        return new MediaBucket[size];
    }
}
