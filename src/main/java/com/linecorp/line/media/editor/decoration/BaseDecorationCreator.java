package com.linecorp.line.media.editor.decoration;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Creator for BaseDecoration; it reads as BaseDecoration.CREATOR does, through the Parcel
 * constructor and then the mirrored flag that writeToParcel appends last.
 */
public final class BaseDecorationCreator implements Parcelable.Creator<BaseDecoration> {

    @Override
    public final BaseDecoration createFromParcel(Parcel source) {
        Intrinsics.checkNotNullParameter(source, "source");
        return BaseDecoration.CREATOR.createFromParcel(source);
    }

    @Override
    public final BaseDecoration[] newArray(int size) {
        return new BaseDecoration[size];
    }

}
