/*
 * Immutable Parcelable value holding a Type2 (WRITE or SHARE), a location string and a caller-type
 * string, with value equality over all three fields. writeToParcel writes the type's name and then
 * the two strings, and StoryDataCreator reads them back in that same order to rebuild an equal
 * object. The static CREATOR exposes that creator, as Parcelable requires.
 */
package com.linecorp.line.media.picker.param;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class MediaStoryData implements Parcelable {
    public static final Parcelable.Creator<MediaStoryData> CREATOR;
    private final String customCallerType;
    public final String mediaLocation;
    private final Type2 type;

    public enum Type2 {
        WRITE,
        SHARE
    }

    /**
     * Only type is checked for null; extra and customCallerType may be null and are stored as
     * given, with extra kept as mediaLocation.
     */
    public MediaStoryData(Type2 type, String extra, String customCallerType) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        this.mediaLocation = extra;
        this.customCallerType = customCallerType;
    }

    public final Type2 getType() {
        return this.type;
    }

    public final String getCustomCallerType() {
        return this.customCallerType;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MediaStoryData)) {
            return false;
        }
        MediaStoryData mediaStoryData = (MediaStoryData) other;
        if (this.type != mediaStoryData.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mediaLocation, mediaStoryData.mediaLocation)) {
            return false;
        }
        return Intrinsics.areEqual(this.customCallerType, mediaStoryData.customCallerType);
    }

    /**
     * Combines the fields in equals order with a multiplier of 31, and a null string counts as 0;
     * for example, with both strings null the result is type.hashCode() * 961.
     */
    public int hashCode() {
        int result = this.type.hashCode() * 31;
        String extra = this.mediaLocation;
        int i = 0;
        int value = (result + (extra == null ? 0 : extra.hashCode())) * 31;
        String customCallerType = this.customCallerType;
        if (customCallerType != null) {
            i = customCallerType.hashCode();
        }
        return value + i;
    }

    public String toString() {
        return "MediaStoryData[Type:" + this.type + ", extra:" + this.mediaLocation + ", customCallerType:" + this.customCallerType + "]";
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The write order is a contract with createFromParcel: reordering these writes, or adding one
     * without the matching read, shifts every later value.
     */
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.type.name());
        out.writeString(this.mediaLocation);
        out.writeString(this.customCallerType);
    }

    private static final class StoryDataCreator implements Parcelable.Creator<MediaStoryData> {
        public MediaStoryData createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // valueOf throws if the parcel holds a name that is not a Type2 constant; Java
            // evaluates the arguments left to right, so the two readString calls match the write
            // order.
            return new MediaStoryData(Type2.valueOf(parcel.readString()), parcel.readString(), parcel.readString());
        }

        public MediaStoryData[] newArray(int i) {
            return new MediaStoryData[i];
        }
    }

    static {
        CREATOR = new StoryDataCreator();
    }
}
