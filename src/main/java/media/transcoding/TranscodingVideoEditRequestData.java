/*
 * Carries the video edit parameters of a transcoding request: trimming start and end, a mute flag,
 * filter data, transform data, a decoration list and a picker phase. A mask-taking constructor
 * lets callers pass only some arguments. It turns each flagged one into -1L, false or null and
 * always leaves pickerPhase null. equals and hashCode cover all seven fields.
 */
package media.transcoding;

import common.ObjectChecks;

import com.linecorp.recorder.effect.VideoDecoration;

import app.core.CropRatioLabels;

import gallery.FilterRawData;
import gallery.VideoTransformData;

import picker.PickerPhase;

import java.io.Serializable;
import java.util.ArrayList;

public final class TranscodingVideoEditRequestData implements Serializable {
    public final FilterRawData filterRawData;
    public final boolean isMute;
    public final PickerPhase pickerPhase;
    /**
     * -1L is the value used when the start is left unset, both here and in toBundle.
     */
    public final long startPointInUs;
    public final long endPointInUs;
    public final VideoTransformData videoTransformData;
    public final ArrayList<VideoDecoration> videoDecorationList;

    /**
     * 127 sets every bit the mask constructor tests, so every argument is replaced: both times
     * -1L, not muted, and no filter, transform or decorations.
     */
    public TranscodingVideoEditRequestData() {
        this(0L, 0L, false, null, null, null, 127);
    }

    // Each set bit of defaultsMask replaces the matching argument with its default value.
    public TranscodingVideoEditRequestData(long startPointInUs, long endPointInUs, boolean isMute, FilterRawData filterRawData, VideoTransformData videoTransformData, ArrayList videoDecorationList, int defaultsMask) {
        // Bits map in argument order: 1 start, 2 end, 4 isMute, 8 filterRawData, 0x10
        // videoTransformData, 0x20 videoDecorationList. For example, mask 0x23 with start 500 and
        // end 900 gives -1L, -1L, the given isMute, filter and transform, and a null list.
        this((defaultsMask & 1) != 0 ? -1L : startPointInUs, (defaultsMask & 2) != 0 ? -1L : endPointInUs,
                (defaultsMask & 4) != 0 ? false : isMute, (defaultsMask & 8) != 0 ? null : filterRawData,
                (defaultsMask & 0x10) != 0 ? null : videoTransformData, (defaultsMask & 0x20) != 0 ? null : videoDecorationList, null);
    }

    /**
     * Stores each argument as given; nothing here relates the start to the end or requires any
     * field to be non-null.
     */
    public TranscodingVideoEditRequestData(long startPointInUs, long endPointInUs, boolean isMute, FilterRawData filterRawData, VideoTransformData videoTransformData, ArrayList<VideoDecoration> videoDecorationList, PickerPhase pickerPhase) {
        this.startPointInUs = startPointInUs;
        this.endPointInUs = endPointInUs;
        this.isMute = isMute;
        this.filterRawData = filterRawData;
        this.videoTransformData = videoTransformData;
        this.videoDecorationList = videoDecorationList;
        this.pickerPhase = pickerPhase;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TranscodingVideoEditRequestData)) {
            return false;
        }
        TranscodingVideoEditRequestData transcodingVideoEditRequestData = (TranscodingVideoEditRequestData) obj;
        // The two times and isMute are compared by value and pickerPhase by reference; the
        // remaining fields go through ObjectChecks.areEqual.
        return this.startPointInUs == transcodingVideoEditRequestData.startPointInUs && this.endPointInUs == transcodingVideoEditRequestData.endPointInUs && this.isMute == transcodingVideoEditRequestData.isMute && ObjectChecks.areEqual(this.filterRawData, transcodingVideoEditRequestData.filterRawData) && ObjectChecks.areEqual(this.videoTransformData, transcodingVideoEditRequestData.videoTransformData) && ObjectChecks.areEqual(this.videoDecorationList, transcodingVideoEditRequestData.videoDecorationList) && this.pickerPhase == transcodingVideoEditRequestData.pickerPhase;
    }

    @Override
    public final int hashCode() {
        // Starts from Long.hashCode(startPointInUs) * 31 and folds in endPointInUs through
        // CropRatioLabels.combineLongHash. It then adds each later field (1 or 0 for isMute, 0 for
        // a null) and multiplies by 31 before the next.
        int m = CropRatioLabels.combineLongHash(this.endPointInUs, Long.hashCode(this.startPointInUs) * 31, 31);
        m = (m + (this.isMute ? 1 : 0)) * 31;
        FilterRawData filterRawData = this.filterRawData;
        int hashCode = (m + (filterRawData == null ? 0 : filterRawData.hashCode())) * 31;
        VideoTransformData videoTransformData = this.videoTransformData;
        int hashCode2 = (hashCode + (videoTransformData == null ? 0 : videoTransformData.hashCode())) * 31;
        ArrayList<VideoDecoration> arrayList = this.videoDecorationList;
        int hashCode3 = (hashCode2 + (arrayList == null ? 0 : arrayList.hashCode())) * 31;
        PickerPhase pickerPhase = this.pickerPhase;
        return hashCode3 + (pickerPhase != null ? pickerPhase.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TranscodingVideoEditRequestData(startPointInUs=");
        sb.append(this.startPointInUs);
        sb.append(", endPointInUs=");
        sb.append(this.endPointInUs);
        sb.append(", isMute=");
        sb.append(this.isMute);
        sb.append(", filterRawData=");
        sb.append(this.filterRawData);
        sb.append(", videoTransformData=");
        sb.append(this.videoTransformData);
        sb.append(", videoDecorationList=");
        sb.append(this.videoDecorationList);
        sb.append(", pickerPhase=");
        sb.append(this.pickerPhase);
        sb.append(')');
        return sb.toString();
    }
}
