/*
 * Supplies the Parcelable.Creator for PickerMediaItem, rebuilding each item through its Parcel
 * constructor and allocating typed arrays of the requested size.
 */
package com.linecorp.line.common;

import android.os.Parcel;
import android.os.Parcelable;

public final class PickerMediaItemCreator implements Parcelable.Creator<PickerMediaItem> {

    @Override
    public PickerMediaItem createFromParcel(final Parcel source) {
        return new PickerMediaItem(source);
    }

    @Override
    public PickerMediaItem[] newArray(final int size) {
        return new PickerMediaItem[size];
    }

}
