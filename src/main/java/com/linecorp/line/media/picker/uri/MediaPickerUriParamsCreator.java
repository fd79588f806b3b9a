/*
 * Rebuilds MediaPickerUriParams from a Parcel and makes arrays of it, for code that reads the
 * parcel through this creator.
 */
package com.linecorp.line.media.picker.uri;

import android.os.Parcel;
import android.os.Parcelable;

public final class MediaPickerUriParamsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reading is handed to the CREATOR of MediaPickerUriParams, so the field order comes from
        // that class alone.
        return MediaPickerUriParams.CREATOR.createFromParcel(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MediaPickerUriParams[size];
    }
}
