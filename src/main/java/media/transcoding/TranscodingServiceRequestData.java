/*
 * Bundles the inputs of one transcoding request: source and target paths, an optional preset
 * condition, optional video edit parameters, a callback and a picker phase. Only the two paths are
 * checked for null at construction. This lets hashCode call originalFilePath.hashCode() directly,
 * while every other field contributes 0 when null. equals and hashCode cover all six fields,
 * including the callback, so two requests differ whenever their callbacks are unequal.
 * TranscodingExtraKey.BundleFactory.toBundle copies every field except the callback into a Bundle.
 */
package media.transcoding;

import common.ObjectChecks;

import app.core.CropRatioLabels;

import app.media.transcoding.TranscodingCallback;

import picker.PickerPhase;

public final class TranscodingServiceRequestData {
    public final TranscodingPresetCondition presetCondition;
    public final String originalFilePath;
    public final String targetFilePath;
    public final TranscodingVideoEditRequestData videoEditRequest;
    public final TranscodingCallback listener;
    public final PickerPhase pickerPhase;

    public TranscodingServiceRequestData(String originalFilePath, String targetFilePath, TranscodingPresetCondition transcodingPresetCondition, TranscodingVideoEditRequestData videoEditRequest, TranscodingCallback listener, PickerPhase pickerPhase) {
        // Both paths are required here, before anything is stored; the preset condition, edit
        // request, listener and picker phase may all be null.
        ObjectChecks.checkNotNull(originalFilePath, "originalFilePath");
        ObjectChecks.checkNotNull(targetFilePath, "targetFilePath");
        this.originalFilePath = originalFilePath;
        this.targetFilePath = targetFilePath;
        this.presetCondition = transcodingPresetCondition;
        this.videoEditRequest = videoEditRequest;
        this.listener = listener;
        this.pickerPhase = pickerPhase;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TranscodingServiceRequestData)) {
            return false;
        }
        TranscodingServiceRequestData transcodingServiceRequestData = (TranscodingServiceRequestData) obj;
        // pickerPhase is compared by reference with ==, the other five fields through
        // ObjectChecks.areEqual.
        return ObjectChecks.areEqual(this.originalFilePath, transcodingServiceRequestData.originalFilePath) && ObjectChecks.areEqual(this.targetFilePath, transcodingServiceRequestData.targetFilePath) && ObjectChecks.areEqual(this.presetCondition, transcodingServiceRequestData.presetCondition) && ObjectChecks.areEqual(this.videoEditRequest, transcodingServiceRequestData.videoEditRequest) && ObjectChecks.areEqual(this.listener, transcodingServiceRequestData.listener) && this.pickerPhase == transcodingServiceRequestData.pickerPhase;
    }

    @Override
    public final int hashCode() {
        // Follows a 31-multiplier chain. After each field's hash is added the total is multiplied
        // by 31, and a null optional field adds 0. The last field, pickerPhase, is added without a
        // final multiply.
        int hashCode = this.originalFilePath.hashCode() * 31;
        int targetHash = CropRatioLabels.combineStringHash(this.targetFilePath, hashCode, 31);
        TranscodingPresetCondition transcodingPresetCondition = this.presetCondition;
        int hashCode2 = (targetHash + (transcodingPresetCondition == null ? 0 : transcodingPresetCondition.hashCode())) * 31;
        TranscodingVideoEditRequestData transcodingVideoEditRequestData = this.videoEditRequest;
        int hashCode3 = (hashCode2 + (transcodingVideoEditRequestData == null ? 0 : transcodingVideoEditRequestData.hashCode())) * 31;
        TranscodingCallback transcodingCallback = this.listener;
        int hashCode4 = (hashCode3 + (transcodingCallback == null ? 0 : transcodingCallback.hashCode())) * 31;
        PickerPhase pickerPhase = this.pickerPhase;
        return hashCode4 + (pickerPhase != null ? pickerPhase.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("TranscodingServiceRequestData(originalFilePath=");
        sb.append(this.originalFilePath);
        sb.append(", targetFilePath=");
        sb.append(this.targetFilePath);
        sb.append(", presetCondition=");
        sb.append(this.presetCondition);
        // The label printed for videoEditRequest is transcodingVideoEditRequestData.
        sb.append(", transcodingVideoEditRequestData=");
        sb.append(this.videoEditRequest);
        sb.append(", listener=");
        sb.append(this.listener);
        sb.append(", pickerPhase=");
        sb.append(this.pickerPhase);
        sb.append(')');
        return sb.toString();
    }
}
