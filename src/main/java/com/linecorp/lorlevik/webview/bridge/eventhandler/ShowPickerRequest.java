/*
 * Parcelable value pairing a bridge callback ID with its ShowPickerParameter, so a pending picker
 * request can be written to a Parcel and rebuilt later. writeToParcel writes the callback ID and
 * then the parameter. createFromParcel reads them back in that same order, so the two must change
 * together. Equality and hashing use both fields.
 */
package com.linecorp.lorlevik.webview.bridge.eventhandler;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ShowPickerRequest implements Parcelable {

    public static final Parcelable.Creator<ShowPickerRequest> CREATOR = new ShowPickerRequestCreator();

    public final String callbackId;
    public final ShowPickerParameter param;

    public ShowPickerRequest(String callbackId, ShowPickerParameter showPickerParameter) {
        Intrinsics.checkNotNullParameter(callbackId, "callbackId");
        Intrinsics.checkNotNullParameter(showPickerParameter, "param");
        this.callbackId = callbackId;
        this.param = showPickerParameter;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowPickerRequest)) {
            return false;
        }
        ShowPickerRequest showPickerRequest = (ShowPickerRequest) obj;
        if (!Intrinsics.areEqual(this.callbackId, showPickerRequest.callbackId)) {
            return false;
        }
        return Intrinsics.areEqual(this.param, showPickerRequest.param);
    }

    @Override
    public final int hashCode() {
        // The usual two-field combination: callbackId's hash times 31 plus param's hash. For
        // example, hashes 2 and 5 give 2 * 31 + 5 = 67.
        return this.param.hashCode() + (this.callbackId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ShowPickerRequest(callbackId=" + this.callbackId + ", param=" + this.param + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.callbackId);
        // The parameter writes its own fields after the callback ID. That order is what
        // createFromParcel relies on.
        this.param.writeToParcel(parcel, flags);
    }

    public static final class ShowPickerRequestCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The string is read first to match the write order. A null callback ID here would be
            // rejected by the constructor's null check.
            return new ShowPickerRequest(parcel.readString(), ShowPickerParameter.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final Object[] newArray(int size) {
            return new ShowPickerRequest[size];
        }
    }
}
