/*
 * Parcelable creator for CropImageOptions that hands unparceling to CropImageOptions.CREATOR and
 * allocates typed arrays.
 */
package com.naver.mei.sdk.image.cropper;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds options and arrays from a Parcel through CropImageOptions.CREATOR.
 */
public final class Creator
        implements Parcelable.Creator<CropImageOptions>
{
    public final CropImageOptions createFromParcel(Parcel in) {
        return CropImageOptions.CREATOR.createFromParcel(in);
    }

    public final CropImageOptions[] newArray(int size) {
        // Every slot starts null, and a negative size throws NegativeArraySizeException.
        return new CropImageOptions[size];
    }
}
