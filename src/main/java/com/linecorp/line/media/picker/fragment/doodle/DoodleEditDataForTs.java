/*
 * Immutable value holding brush ids, colour ids and a doodle decoration count, with value equality
 * and Parcelable support so it can be placed in a Bundle or Intent. writeToParcel and
 * Creator.createFromParcel must keep the same field order, and that order differs from the
 * constructor's parameter order.
 */
package com.linecorp.line.media.picker.fragment.doodle;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class DoodleEditDataForTs implements Parcelable {
    public final String brushIds;
    public final String colorIds;
    public final int doodleDecorationCount;
    public static final Parcelable.Creator<DoodleEditDataForTs> CREATOR = new Creator();

    /**
     * Here the count sits between the two strings, unlike in the field and parcel order.
     */
    public DoodleEditDataForTs(String brushIds, int doodleDecorationCount, String colorIds) {
        super();
        this.brushIds = brushIds;
        this.colorIds = colorIds;
        this.doodleDecorationCount = doodleDecorationCount;
    }

    @Override
    public final String toString() {
        StringBuilder builder = (new StringBuilder("DoodleEditDataForTs(brushIds=")).append(this.brushIds).append(", colorIds=").append(this.colorIds).append(", doodleDecorationCount=");
        return builder.append(this.doodleDecorationCount).append(')').toString();
    }

    @Override
    public final int hashCode() {
        // Combines the same three fields that equals compares, using the usual multiplier 31, so
        // equal objects get equal hashes.
        int result = this.brushIds.hashCode();
        result = result * 31 + this.colorIds.hashCode();
        return result * 31 + Integer.hashCode(this.doodleDecorationCount);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DoodleEditDataForTs)) {
            return false;
        } else {
            DoodleEditDataForTs data = (DoodleEditDataForTs)other;
            // Intrinsics.areEqual compares null-safely, so two null id strings count as equal.
            if (!Intrinsics.areEqual(this.brushIds, data.brushIds)) {
                return false;
            } else if (!Intrinsics.areEqual(this.colorIds, data.colorIds)) {
                return false;
            } else {
                return this.doodleDecorationCount == data.doodleDecorationCount;
            }
        }
    }

    @Override
    public final int describeContents() {
        // Zero, because no file descriptors are written.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The order is brushIds, colorIds, then the count. createFromParcel reads in exactly this
        // order, and changing one side without the other mixes up the values.
        out.writeString(this.brushIds);
        out.writeString(this.colorIds);
        out.writeInt(this.doodleDecorationCount);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            // Fields are read in write order, then passed to the constructor in its own order,
            // with the count second.
            String brushIds = parcel.readString();
            String colorIds = parcel.readString();
            int doodleDecorationCount = parcel.readInt();
            return new DoodleEditDataForTs(brushIds, doodleDecorationCount, colorIds);
        }

        @Override
        public final Object[] newArray(int size) {
            return new DoodleEditDataForTs[size];
        }
    }
}
