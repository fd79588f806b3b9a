/*
 * Holds a video's highlight trim range, a manually chosen trim range and a flag saying whether the
 * highlight range is the one applied, as an immutable Parcelable value compared by its fields. The
 * constructor rejects null ranges and an invalid highlight range, so every instance, including one
 * rebuilt from a Parcel, has passed those checks. copyWithManualTrimRange builds a new manual
 * range and hands it to copy$default. copy$default takes the fields chosen by mask bits from the
 * source instance and builds a fresh object through the same checks.
 */
package com.linecorp.line.media.video.datamodel;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.linecorp.line.media.picker.base.video.VideoTrimRange;

public final class VideoHighlightWizardDataModel implements Parcelable {

    public static final Parcelable.Creator<VideoHighlightWizardDataModel> CREATOR =
            new VideoHighlightWizardDataModelCreator();

    public final boolean trimmedByHighlight;
    public final VideoTrimRange highlightTrimRange;
    public final VideoTrimRange manualTrimRange;

    public VideoHighlightWizardDataModel(
            boolean isTrimmedByHighlight,
            VideoTrimRange highlightTrimRange,
            VideoTrimRange manualTrimRange) {
        Intrinsics.checkNotNullParameter(highlightTrimRange, "highlightTrimRange");
        Intrinsics.checkNotNullParameter(manualTrimRange, "manualTrimRange");
        this.trimmedByHighlight = isTrimmedByHighlight;
        this.highlightTrimRange = highlightTrimRange;
        this.manualTrimRange = manualTrimRange;

        // The fields are already assigned when this check runs, but the throw aborts construction,
        // so the caller never gets the object. manualTrimRange is not checked for validity here.
        if (!highlightTrimRange.isValid()) {
            throw new ExceptionInInitializerError("highlightTrimRange invalid: " + highlightTrimRange);
        }
    }

    // i의 비트가 설정된 항목은 videoHighlightWizardDataModel의 값을 사용합니다
    public static VideoHighlightWizardDataModel copy$default(
            VideoHighlightWizardDataModel videoHighlightWizardDataModel,
            boolean isTrimmedByHighlight,
            VideoTrimRange manualTrimRange,
            int i) {
        // Each set bit in i replaces the matching argument with the source's value: bit 1 the
        // flag, bit 2 the highlight range, bit 4 the manual range.
        if ((i & 1) != 0) {
            isTrimmedByHighlight = videoHighlightWizardDataModel.trimmedByHighlight;
        }
        VideoTrimRange highlightTrimRange;
        if ((i & 2) != 0) {
            highlightTrimRange = videoHighlightWizardDataModel.highlightTrimRange;
        } else {
            highlightTrimRange = null;
        }
        if ((i & 4) != 0) {
            manualTrimRange = videoHighlightWizardDataModel.manualTrimRange;
        }

        Intrinsics.checkNotNullParameter(highlightTrimRange, "highlightTrimRange");
        Intrinsics.checkNotNullParameter(manualTrimRange, "manualTrimRange");
        return new VideoHighlightWizardDataModel(isTrimmedByHighlight, highlightTrimRange, manualTrimRange);
    }

    // manualTrimRange만 바꾼 복사본을 만듭니다. i의 비트가 설정된 구간 값은 기존 manualTrimRange의 값을 사용합니다
    public static VideoHighlightWizardDataModel copyWithManualTrimRange(
            VideoHighlightWizardDataModel videoHighlightWizardDataModel,
            long j15,
            long j16,
            int i) {
        // Bit 1 keeps the old start and bit 2 keeps the old end. For example, i = 2 with j15 =
        // 1000 gives a range from 1000 to the old end.
        if ((i & 1) != 0) {
            j15 = videoHighlightWizardDataModel.manualTrimRange.highlightStartPointUs;
        }
        if ((i & 2) != 0) {
            j16 = videoHighlightWizardDataModel.manualTrimRange.highlightEndPointUs;
        }
        // Mask 2 keeps only the highlight range, so the result always has trimmedByHighlight false
        // and carries the newly built manual range.
        return copy$default(
                videoHighlightWizardDataModel,
                false,
                new VideoTrimRange(j15, j16),
                2);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VideoHighlightWizardDataModel)) {
            return false;
        }
        VideoHighlightWizardDataModel videoHighlightWizardDataModel =
                (VideoHighlightWizardDataModel) other;
        if (this.trimmedByHighlight != videoHighlightWizardDataModel.trimmedByHighlight) {
            return false;
        }
        if (!Intrinsics.areEqual(
                this.highlightTrimRange, videoHighlightWizardDataModel.highlightTrimRange)) {
            return false;
        }
        return Intrinsics.areEqual(
                this.manualTrimRange, videoHighlightWizardDataModel.manualTrimRange);
    }

    public int hashCode() {
        boolean z15 = this.trimmedByHighlight;
        // Combines the fields as manual + 31 * (highlight + 31 * flag), counting the flag as 1
        // when true and 0 when false. These are the same three fields that equals compares.
        return this.manualTrimRange.hashCode()
                + ((this.highlightTrimRange.hashCode() + ((z15 ? 1 : z15 ? 1 : 0) * 31)) * 31);
    }

    public String toString() {
        return "VideoHighlightWizardDataModel(isTrimmedByHighlight=" + this.trimmedByHighlight
                + ", highlightTrimRange=" + this.highlightTrimRange + ", manualTrimRange="
                + this.manualTrimRange + ')';
    }

    /**
     * Writes the flag as an int, then the highlight range, then the manual range. createFromParcel
     * reads them in that same order, and its constructor call re-runs the validity check on the
     * restored highlight range.
     */
    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.trimmedByHighlight ? 1 : 0);
        this.highlightTrimRange.writeToParcel(out, flags);
        this.manualTrimRange.writeToParcel(out, flags);
    }

    public static final class VideoHighlightWizardDataModelCreator
            implements Parcelable.Creator<VideoHighlightWizardDataModel> {
        @Override
        public final VideoHighlightWizardDataModel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new VideoHighlightWizardDataModel(
                    parcel.readInt() != 0,
                    VideoTrimRange.CREATOR.createFromParcel(parcel),
                    VideoTrimRange.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final VideoHighlightWizardDataModel[] newArray(int i15) {
            return new VideoHighlightWizardDataModel[i15];
        }
    }
}
