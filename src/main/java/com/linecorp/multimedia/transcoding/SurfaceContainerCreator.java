/*
 * Parcelable.Creator for SurfaceContainer that hands unparceling to SurfaceContainer.CREATOR and
 * allocates typed arrays of the requested size.
 */
package com.linecorp.multimedia.transcoding;

import android.os.Parcel;
import android.os.Parcelable;

public final class SurfaceContainerCreator implements Parcelable.Creator<SurfaceContainer> {
    @Override
    public final SurfaceContainer createFromParcel(Parcel in) {
        return SurfaceContainer.CREATOR.createFromParcel(in);
    }

    @Override
    public final SurfaceContainer[] newArray(int size) {
        return new SurfaceContainer[size];
    }
}
