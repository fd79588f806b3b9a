/*
 * Immutable start and end of a video highlight in microseconds, compared by value and passed
 * between components as a Parcelable. isValid tells whether the pair forms a usable forward range.
 */
package com.linecorp.line.media.picker.base.video;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
public final class VideoTrimRange implements Parcelable {
    public final long highlightStartPointUs;
    public final long highlightEndPointUs;

    public VideoTrimRange() {
        // Chains through the int constructor, so a default range is (-1, -1), which isValid
        // rejects.
        this(0);
    }

    public VideoTrimRange(int startPointUs) {
        this(-1, -1);
    }

    public VideoTrimRange(long highlightStartPointUs, long highlightEndPointUs) {
        this.highlightStartPointUs = highlightStartPointUs;
        this.highlightEndPointUs = highlightEndPointUs;
    }

    public final boolean isValid() {
        long j = this.highlightStartPointUs;
        long j2 = this.highlightEndPointUs;
        // Requires start >= 0 and end strictly after start: (0, 5000000) passes, while (-1, -1)
        // and (3000, 3000) fail.
        return j != j2 && j2 > 0 && j >= 0 && j2 > j;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoTrimRange)) {
            return false;
        }
        VideoTrimRange trimRange = (VideoTrimRange) obj;
        return this.highlightStartPointUs == trimRange.highlightStartPointUs && this.highlightEndPointUs == trimRange.highlightEndPointUs;
    }

    public final int hashCode() {
        // Mixes the same two fields that equals compares, with a multiplier of 31, so equal ranges
        // share a hash.
        return Long.hashCode(this.highlightEndPointUs) + (Long.hashCode(this.highlightStartPointUs) * 31);
    }

    public final String toString() {
        return "VideoTrimRange(highlightStartPointUs=" + this.highlightStartPointUs + ", highlightEndPointUs=" + this.highlightEndPointUs + ')';
    }

    @Override
    public final void writeToParcel(final Parcel out, final int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        // Start is written before end, and createFromParcel reads them back in that order.
        out.writeLong(this.highlightStartPointUs);
        out.writeLong(this.highlightEndPointUs);
    }

    public static final Creator<VideoTrimRange> CREATOR = new TrimRangeCreator();

    public static final class TrimRangeCreator implements Creator<VideoTrimRange> {
        @Override
        public final VideoTrimRange createFromParcel(final Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the first readLong fills the start point.
            return new VideoTrimRange(parcel.readLong(), parcel.readLong());
        }

        @Override
        public final VideoTrimRange[] newArray(final int size) {
            return new VideoTrimRange[size];
        }
    }
}
