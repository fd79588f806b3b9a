/*
 * Mutable, serializable record of one video edit: trim points in microseconds, mute flag, filter,
 * decoration list, transform and result file URI. Fields are public and non-final so they can be
 * updated in place. equals and hashCode read all seven, so a hash changes whenever a field does,
 * and an instance should not be mutated while it sits in a hash-based collection. Both short
 * constructors give -1 trim points, sound on and null references.
 */
package gallery;

import kotlin.jvm.internal.Intrinsics;
import app.core.CropRatioLabels;

import java.io.Serializable;
import java.util.ArrayList;

import helpers.StringBuilderHelper;

public final class VideoEditData implements Serializable {
    public long startPointInUs;
    public long endPointInUs;
    public boolean isMute;
    public FilterRawData filterRawData;
    public ArrayList<DecorationRawData> videoDecorationRawDataList;
    public VideoTransformData videoTransformData;
    public String resultFileUri;

    public VideoEditData() {
        // Delegates to the int constructor, which fills the defaults.
        this(0);
    }

    public VideoEditData(int i) {
        this(-1L, -1L, false, null, null, null, null);
    }

    /**
     * Stores every argument as given. The list is kept by reference, and impressionLock becomes
     * videoTransformData.
     */
    public VideoEditData(long startPointInUs, long endPointInUs, boolean isMute, FilterRawData filterRawData, ArrayList<DecorationRawData> arrayList, VideoTransformData impressionLock, String str) {
        this.startPointInUs = startPointInUs;
        this.endPointInUs = endPointInUs;
        this.isMute = isMute;
        this.filterRawData = filterRawData;
        this.videoDecorationRawDataList = arrayList;
        this.videoTransformData = impressionLock;
        this.resultFileUri = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoEditData)) {
            return false;
        }
        VideoEditData videoEditData = (VideoEditData) obj;
        if (this.startPointInUs != videoEditData.startPointInUs) {
            return false;
        }
        if (this.endPointInUs != videoEditData.endPointInUs) {
            return false;
        }
        if (this.isMute != videoEditData.isMute) {
            return false;
        }
        if (!Intrinsics.areEqual(this.filterRawData, videoEditData.filterRawData)) {
            return false;
        }
        // ArrayList equality compares elements in order using each decoration's equals, and a null
        // list never equals an empty one.
        if (!Intrinsics.areEqual(this.videoDecorationRawDataList, videoEditData.videoDecorationRawDataList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.videoTransformData, videoEditData.videoTransformData)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.resultFileUri, videoEditData.resultFileUri)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Seeds the hash with startPointInUs times 31 and folds endPointInUs in. For the default
        // -1, Long.hashCode gives 0, so the seed is 0.
        int startEndHash = CropRatioLabels.addLongHash(this.endPointInUs, Long.hashCode(this.startPointInUs) * 31, 31);
        // The mute flag adds 1 when true and 0 when false.
        int muteHash = this.isMute ? 1 : 0;
        if (muteHash != 0) {
            muteHash = 1;
        }
        int withMute = (startEndHash + muteHash) * 31;
        FilterRawData filterRawData = this.filterRawData;
        int hashCode = (withMute + (filterRawData == null ? 0 : filterRawData.hashCode())) * 31;
        ArrayList<DecorationRawData> arrayList = this.videoDecorationRawDataList;
        // A null list adds 0 while an empty ArrayList adds 1, so the two hash differently.
        int hashCode2 = (hashCode + (arrayList == null ? 0 : arrayList.hashCode())) * 31;
        VideoTransformData impressionLock = this.videoTransformData;
        int hashCode3 = (hashCode2 + (impressionLock == null ? 0 : impressionLock.hashCode())) * 31;
        String str = this.resultFileUri;
        // resultFileUri is added last without a further multiply.
        return hashCode3 + (str != null ? str.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("VideoEditData(startPointInUs=");
        sb.append(this.startPointInUs);
        sb.append(", endPointInUs=");
        sb.append(this.endPointInUs);
        sb.append(", isMute=");
        sb.append(this.isMute);
        sb.append(", filterRawData=");
        sb.append(this.filterRawData);
        sb.append(", videoDecorationRawDataList=");
        sb.append(this.videoDecorationRawDataList);
        sb.append(", videoTransformData=");
        sb.append(this.videoTransformData);
        sb.append(", resultFileUri=");
        return StringBuilderHelper.appendClosing(sb, this.resultFileUri, ')');
    }
}
