package com.naver.mei.sdk.image.cropper;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * CropImageOptions.CREATOR uses this class to rebuild options and arrays from a Parcel.
 */
public final class Creator
        implements Parcelable.Creator<CropImageOptions>
{
    public final CropImageOptions createFromParcel(Parcel in) {
        return new CropImageOptions(in);
    }

    public final CropImageOptions[] newArray(int size) {
        return new CropImageOptions[size];
    }
}
