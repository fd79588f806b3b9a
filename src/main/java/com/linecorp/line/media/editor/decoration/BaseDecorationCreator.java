package com.linecorp.line.media.editor.decoration;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Creator for BaseDecoration; every instance is rebuilt through the Parcel constructor, superclass
 * fields first, then the mirrored flag that writeToParcel appends last.
 */
public final class BaseDecorationCreator implements Parcelable.Creator<BaseDecoration> {

    @Override
    public final BaseDecoration createFromParcel(Parcel source) {
        Intrinsics.checkNotNullParameter(source, "source");
        BaseDecoration baseDecoration = new BaseDecoration(source);
        baseDecoration.mirrored = source.readInt() == 1;
        return baseDecoration;
    }

    @Override
    public final BaseDecoration[] newArray(int size) {
        return new BaseDecoration[size];
    }

}
