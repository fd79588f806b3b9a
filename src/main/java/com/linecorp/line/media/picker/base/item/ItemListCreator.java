/*
 * Serves as the Parcelable creator that rebuilds InstanceTypeItemList objects from a Parcel.
 */
package com.linecorp.line.media.picker.base.item;

import android.os.Parcel;
import android.os.Parcelable;

public final class ItemListCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        return new InstanceTypeItemList(in);
    }

    @Override
    public final Object[] newArray(int size) {
        // Elements start null, and the runtime array type is InstanceTypeItemList, not Object.
        return new InstanceTypeItemList[size];
    }
}
