/*
 * Gives Android's Parcel unmarshalling a way to rebuild AvatarDecoration objects and to allocate
 * AvatarDecoration arrays.
 */
package com.linecorp.line.media.yuki.decoration;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class AvatarDecorationCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // A null parcel throws here, before the constructor reads anything.
        Intrinsics.checkNotNullParameter(parcel, "source");
        return new AvatarDecoration(parcel);
    }

    @Override
    public final Object[] newArray(int n) {
        return new AvatarDecoration[n];
    }
}
