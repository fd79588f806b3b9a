/*
 * Parcelable request that tells AldaTroContract which uri to open, whether it is a video, whether
 * the button is used and whether editing is allowed. The fields are fixed in the constructor with
 * uri checked non-null, and the parcel writer and the creator must keep the same field order.
 */
package com.linecorp.lorlevik.picker.contract;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import app.media.metrics.HashCombiner;

/**
 * Parcelable input for AldaTroContract. All four fields take part in equality and hashing, so
 * requests that differ only in a flag are not equal.
 */
public final class LineAldaTroRequest implements Parcelable {
    public static final Parcelable.Creator<LineAldaTroRequest> CREATOR = new LineAldaTroRequestCreator();
    public final boolean isEditable;
    public final boolean isVideoRequest;
    public final boolean shouldUseButton;
    public final Uri uri;

    public LineAldaTroRequest(Uri uri, boolean isVideoRequest, boolean shouldUseButton, boolean isEditable) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        this.uri = uri;
        this.isVideoRequest = isVideoRequest;
        this.shouldUseButton = shouldUseButton;
        this.isEditable = isEditable;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof LineAldaTroRequest) && Intrinsics.areEqual(this.uri, ((LineAldaTroRequest) other).uri) && this.isVideoRequest == ((LineAldaTroRequest) other).isVideoRequest && this.shouldUseButton == ((LineAldaTroRequest) other).shouldUseButton && this.isEditable == ((LineAldaTroRequest) other).isEditable;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.uri.hashCode();
        // Starts from uri.hashCode() * 31, passes isVideoRequest and then shouldUseButton through
        // HashCombiner.combine with 31, and adds Boolean.hashCode(isEditable) last, covering the
        // same four fields that equals compares.
        return Boolean.hashCode(this.isEditable) + HashCombiner.combine(this.shouldUseButton, HashCombiner.combine(this.isVideoRequest, hashCode * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return "LineAldaTroRequest(uri=" + this.uri + ", isVideoRequest=" + this.isVideoRequest + ", shouldUseButton=" + this.shouldUseButton + ", isEditable=" + this.isEditable + ")";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The order is uri, isVideoRequest, shouldUseButton, isEditable, with each flag written as
        // int 1 or 0, because a Parcel is read back strictly in sequence.
        out.writeParcelable(this.uri, flags);
        out.writeInt(this.isVideoRequest ? 1 : 0);
        out.writeInt(this.shouldUseButton ? 1 : 0);
        out.writeInt(this.isEditable ? 1 : 0);
    }

    public static final class LineAldaTroRequestCreator implements Parcelable.Creator<LineAldaTroRequest> {
        @Override
        public final LineAldaTroRequest createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the three readInt calls match the write
            // order; any non-zero int reads as true.
            return new LineAldaTroRequest(
                    (Uri) parcel.readParcelable(LineAldaTroRequest.class.getClassLoader()),
                    parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0);
        }

        @Override
        public final LineAldaTroRequest[] newArray(int size) {
            return new LineAldaTroRequest[size];
        }
    }
}
