package com.linecorp.line.media.editor.decoration;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Creator for BaseDecoration; every instance is rebuilt through the Parcel constructor, superclass
 * fields first.
 */
public final class BaseDecorationCreator implements Parcelable.Creator<BaseDecoration> {

    @Override
    public final BaseDecoration createFromParcel(Parcel source) {
        Intrinsics.checkNotNullParameter(source, "source");
        return new BaseDecoration(source);
    }

    @Override
    public final BaseDecoration[] newArray(int size) {
        return new BaseDecoration[size];
    }

}
