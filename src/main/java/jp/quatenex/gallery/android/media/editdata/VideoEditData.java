/*
 * Mutable, serializable record of one video's edit settings: trim start and end in microseconds, a
 * mute flag, a filter, a decoration list and a result file URI. The no-argument constructor gives
 * the unedited state (both points -1, not muted, every reference null), which
 * VideoEditDataKt.isEdited reports as not edited. Equality and hashing cover all six fields, so
 * calling a setter on an instance already held as a map key or set member changes its hash.
 */
package jp.quatenex.gallery.android.media.editdata;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class VideoEditData implements Serializable {
    /**
     * NOTE:
     * An unset start point or end point is -1.
     */
    private long startPointInUs;
    /**
     * Uses the same -1 unset rule as the start point, which the helpers in VideoEditDataKt test
     * for.
     */
    private long endPointInUs;
    private boolean isMute;
    /**
     * Null means no filter, and isEdited counts any non-null filter as an edit.
     */
    private YukiFilterRawData filterRawData;
    /**
     * For isEdited, a null list and an empty list both mean there are no decorations.
     */
    private ArrayList<DecorationRawData> videoDecorationRawDataList;
    /**
     * hasResultFileUri treats null and blank strings alike as having no result.
     */
    private String resultFileUri;

    public VideoEditData() {
        // Both trim points are -1, so canTrim is false for a fresh instance.
        this(-1, -1,false, null, null, null);
    }

    public VideoEditData(long startPointInUs, long endPointInUs, boolean isMute,
                         YukiFilterRawData filterRawData,
                         ArrayList<DecorationRawData> videoDecorationRawDataList,
                         String resultFileUri) {
        this.startPointInUs = startPointInUs;
        this.endPointInUs = endPointInUs;
        this.isMute = isMute;
        this.filterRawData = filterRawData;
        // The caller's list itself is stored, not a copy, so later changes to that list show
        // through this object.
        this.videoDecorationRawDataList = videoDecorationRawDataList;
        this.resultFileUri = resultFileUri;
    }

    @NonNull
    public VideoEditData copy(long startPointInUs, long endPointInUs, boolean isMute,
                              YukiFilterRawData filterRawData,
                              ArrayList<DecorationRawData> videoDecorationRawDataList,
                              String resultFileUri) {
        // Builds the result only from the arguments and ignores this instance's fields; the filter
        // and list objects are shared by reference.
        return new VideoEditData(startPointInUs, endPointInUs, isMute, filterRawData,
                videoDecorationRawDataList, resultFileUri);
    }

    public long getStartPointInUs() {
        return startPointInUs;
    }

    public void setStartPointInUs(long point) {
        startPointInUs = point;
    }

    public long getEndPointInUs() {
        return endPointInUs;
    }

    public void setEndPointInUs(long point) {
        endPointInUs = point;
    }

    public boolean isMute() {
        return isMute;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    public YukiFilterRawData getFilterRawData() {
        return filterRawData;
    }

    public void setFilterRawData(@Nullable YukiFilterRawData filterRawData) {
        this.filterRawData = filterRawData;
    }

    @Nullable
    public ArrayList<DecorationRawData> getVideoDecorationRawDataList() {
        // Returns the stored list itself, so adding to it changes this object's equality and hash.
        return videoDecorationRawDataList;
    }

    public void setVideoDecorationRawDataList(@Nullable ArrayList<DecorationRawData> list) {
        videoDecorationRawDataList = list;
    }

    public String getResultFileUri() {
        return resultFileUri;
    }

    public void setResultFileUri(String resultFileUri) {
        this.resultFileUri = resultFileUri;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VideoEditData)) return false;

        VideoEditData that = (VideoEditData)o;

        // ArrayList equality compares elements in order through each element's equals, so
        // decorations with the same paths in the same order match.
        if (startPointInUs != that.startPointInUs) return false;
        if (endPointInUs != that.endPointInUs) return false;
        if (isMute != that.isMute) return false;
        if (!Intrinsics.areEqual(filterRawData, that.filterRawData)) return false;
        if (!Intrinsics.areEqual(videoDecorationRawDataList, that.videoDecorationRawDataList))
            return false;
        return Intrinsics.areEqual(resultFileUri, that.resultFileUri);
    }

    @Override
    public int hashCode() {
        // Mirrors equals field by field so equal objects hash alike; each null reference adds 0.
        int result = Long.hashCode(startPointInUs);
        result = 31 * result + Long.hashCode(endPointInUs);
        result = 31 * result + (isMute ? 1 : 0);
        result = 31 * result + (filterRawData != null ? filterRawData.hashCode() : 0);
        result = 31 * result + (videoDecorationRawDataList != null ? videoDecorationRawDataList.hashCode() : 0);
        result = 31 * result + (resultFileUri != null ? resultFileUri.hashCode() : 0);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "VideoEditData(startPointInUs=" + startPointInUs + ", endPointInUs=" +
                endPointInUs + ", isMute=" + isMute + ", filterRawData=" + filterRawData +
                ", videoDecorationRawDataList=" + videoDecorationRawDataList +
                ", resultFileUri=" + resultFileUri + ")";
    }
}
