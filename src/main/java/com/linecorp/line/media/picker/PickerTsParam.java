/*
 * Holds a root media location and an integer camera mode, and sends them through a Parcel with a
 * presence flag for the mode. writeToParcel writes the location, then a flag, then a
 * ConfigFormatter name only when the mode is nonzero. TsParamCreator reads that sequence back and
 * maps a zero flag to mode 0. equals and hashCode use the same two fields.
 */
package com.linecorp.line.media.picker;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.datastore.preferences.protobuf.v_2;

import c3.ConfigFormatter;

import java.util.Objects;

public final class PickerTsParam implements Parcelable {
    public static final Creator<PickerTsParam> CREATOR = new TsParamCreator();
    public final int cameraMode;
    public final String rootMediaLocation;

    public static final class TsParamCreator implements Creator<PickerTsParam> {
        @Override
        public final PickerTsParam createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the location is read before the flag and
            // the optional name, matching the write order. A flag of 0 reads no name at all.
            return new PickerTsParam(parcel.readString(), parcel.readInt() == 0 ? 0 : ConfigFormatter.fromName(parcel.readString()));
        }

        @Override
        public final PickerTsParam[] newArray(int i) {
            return new PickerTsParam[i];
        }
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public PickerTsParam(String rootMediaLocation, int cameraMode) {
        this.rootMediaLocation = rootMediaLocation;
        this.cameraMode = cameraMode;
    }

    public PickerTsParam() {
        // Gives no location and camera mode 0, which is the case writeToParcel sends without a
        // mode name.
        this(null, 0);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PickerTsParam)) {
            return false;
        }
        PickerTsParam pickerTsParam = (PickerTsParam) other;
        if (Objects.equals(this.rootMediaLocation, pickerTsParam.rootMediaLocation)) {
            return this.cameraMode == pickerTsParam.cameraMode;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        String str = this.rootMediaLocation;
        // A null location counts as 0, and mode 0 adds 0 without calling v_2.a, so a default
        // instance hashes to 0.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        int i = this.cameraMode;
        return hashCode + (i != 0 ? v_2.a(i) : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PickerTsParam(rootMediaLocation=");
        sb.append(this.rootMediaLocation);
        sb.append(", cameraMode=");
        sb.append(ConfigFormatter.describe(this.cameraMode));
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.rootMediaLocation);
        int i2 = this.cameraMode;
        // A zero camera mode is written as a missing value.
        if (i2 == 0) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        parcel.writeString(ConfigFormatter.nameOf(i2));
    }
}
