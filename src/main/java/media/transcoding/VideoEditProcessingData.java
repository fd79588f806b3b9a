/*
 * Holds the inputs of a video edit job: source and target paths, a preset condition, VideoEditData
 * and a callback, with value equality over all five fields. Unlike TranscodingServiceRequestData,
 * the constructor checks nothing. Yet hashCode dereferences originalFilePath and presetCondition
 * directly, so both must be non-null whenever the object is hashed.
 */
package media.transcoding;

import common.ObjectChecks;

import app.core.CropRatioLabels;

import app.media.transcoding.TranscodingCallback;

import gallery.VideoEditData;

public final class VideoEditProcessingData {
    public final TranscodingCallback listener;
    public final String originalFilePath;
    public final TranscodingPresetCondition presetCondition;
    public final String targetFilePath;
    public final VideoEditData videoEditData;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoEditProcessingData)) {
            return false;
        }
        VideoEditProcessingData videoEditProcessingData = (VideoEditProcessingData) obj;
        // The callback takes part in equality, so jobs with equal data but unequal listeners count
        // as different keys.
        return ObjectChecks.areEqual(this.originalFilePath, videoEditProcessingData.originalFilePath) && ObjectChecks.areEqual(this.targetFilePath, videoEditProcessingData.targetFilePath) && ObjectChecks.areEqual(this.presetCondition, videoEditProcessingData.presetCondition) && ObjectChecks.areEqual(this.videoEditData, videoEditProcessingData.videoEditData) && ObjectChecks.areEqual(this.listener, videoEditProcessingData.listener);
    }

    @Override
    public final int hashCode() {
        // A null originalFilePath or presetCondition makes this throw NullPointerException;
        // videoEditData and listener contribute 0 when null.
        int hashCode = this.originalFilePath.hashCode() * 31;
        int targetHash = CropRatioLabels.combineStringHash(this.targetFilePath, hashCode, 31);
        // The preset hash is added to the running total before the multiply, keeping the same
        // 31-multiplier order as the other fields.
        int hashCode2 = (this.presetCondition.hashCode() + targetHash) * 31;
        VideoEditData videoEditData = this.videoEditData;
        int hashCode3 = (hashCode2 + (videoEditData == null ? 0 : videoEditData.hashCode())) * 31;
        TranscodingCallback transcodingCallback = this.listener;
        return hashCode3 + (transcodingCallback != null ? transcodingCallback.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("VideoEditProcessingData(originalFilePath=");
        sb.append(this.originalFilePath);
        sb.append(", targetFilePath=");
        sb.append(this.targetFilePath);
        sb.append(", presetCondition=");
        sb.append(this.presetCondition);
        sb.append(", videoEditData=");
        sb.append(this.videoEditData);
        sb.append(", listener=");
        sb.append(this.listener);
        sb.append(')');
        return sb.toString();
    }

    /**
     * Arguments map in order to originalFilePath, targetFilePath, presetCondition, videoEditData
     * and listener, stored without checks.
     */
    public VideoEditProcessingData(String str, String str2, TranscodingPresetCondition transcodingPresetCondition, VideoEditData videoEditData, TranscodingCallback transcodingCallback) {
        this.originalFilePath = str;
        this.targetFilePath = str2;
        this.presetCondition = transcodingPresetCondition;
        this.videoEditData = videoEditData;
        this.listener = transcodingCallback;
    }
}
