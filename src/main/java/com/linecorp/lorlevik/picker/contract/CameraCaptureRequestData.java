/*
 * Immutable Parcelable pair of an output uri and a captured media type, used as the
 * CameraCaptureRequest that CameraCaptureContract stores in saved state and returns. Both fields
 * are checked non-null in the constructor, and equality, hashing and toString use just these two
 * fields.
 */
package com.linecorp.lorlevik.picker.contract;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import com.linecorp.lorlevik.picker.CapturedMediaType;

final class CameraCaptureRequestData implements CameraCaptureRequest {
    /**
     * CREATOR is the static field the Parcelable machinery looks up to rebuild instances from a
     * parcel.
     */
    public static final Parcelable.Creator<CameraCaptureRequestData> CREATOR = new CameraCaptureRequestCreator();
    public final CapturedMediaType mediaType;
    public final Uri uri;

    public CameraCaptureRequestData(Uri uri, CapturedMediaType mediaType) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(mediaType, "mediaType");
        this.uri = uri;
        this.mediaType = mediaType;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof CameraCaptureRequestData) && Intrinsics.areEqual(this.uri, ((CameraCaptureRequestData) other).uri) && this.mediaType == ((CameraCaptureRequestData) other).mediaType;
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final int hashCode() {
        // Equals uri.hashCode() * 31 + mediaType.hashCode(); the enum part is identity-based, so
        // the value can differ between process runs even for equal requests.
        return this.mediaType.hashCode() + (this.uri.hashCode() * 31);
    }

    @Override
    public final CapturedMediaType getMediaType() {
        return this.mediaType;
    }

    @Override
    public final String toString() {
        return "CameraCaptureRequestData(uri=" + this.uri + ", mediaType=" + this.mediaType + ")";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The uri is written first and the enum by name rather than ordinal, so reordering
        // CapturedMediaType constants keeps stored parcels readable.
        out.writeParcelable(this.uri, flags);
        out.writeString(this.mediaType.name());
    }

    public static final class CameraCaptureRequestCreator implements Parcelable.Creator<CameraCaptureRequestData> {
        @Override
        public final CameraCaptureRequestData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The fields are read back in write order. valueOf throws IllegalArgumentException if
            // the stored name is not a current CapturedMediaType constant.
            return new CameraCaptureRequestData(
                    (Uri) parcel.readParcelable(CameraCaptureRequestData.class.getClassLoader()),
                    CapturedMediaType.valueOf(parcel.readString()));
        }

        @Override
        public final CameraCaptureRequestData[] newArray(int size) {
            return new CameraCaptureRequestData[size];
        }
    }
}
