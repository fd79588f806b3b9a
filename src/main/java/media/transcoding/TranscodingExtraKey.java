/*
 * Names the extras of a transcoding request and flattens a TranscodingServiceRequestData into an
 * Android Bundle. Each constant's name() is the Bundle key. The readers in this package that look
 * up string literals such as "KEY_PICKER_PHASE" therefore only match while the constant names stay
 * unchanged. toBundle reads the request's preset condition and video edit request and writes one
 * entry per constant, filling defaults when either part is null.
 */
package media.transcoding;

import android.os.Bundle;

public enum TranscodingExtraKey {
    KEY_ORIGINAL_FILE_PATH,
    KEY_TARGET_FILE_PATH,
    KEY_CUSTOM_LIMIT_POLICY,
    KEY_DO_NOT_BUMPING_UP_TO_HIGH_PROFILE,
    KEY_IS_VIDEO_ITEM_MUTE,
    KEY_TRIMMING_START_TIME_US,
    KEY_TRIMMING_END_TIME_US,
    KEY_YUKI_FILTER_RAW_DATA,
    KEY_VIDEO_TRANSFORM_DATA,
    KEY_VIDEO_DECORATION_LIST,
    KEY_PICKER_PHASE;

    public static final class BundleFactory {

        public static Bundle toBundle(TranscodingServiceRequestData transcodingServiceRequestData) {
            Bundle bundle = new Bundle();
            bundle.putString(TranscodingExtraKey.KEY_ORIGINAL_FILE_PATH.name(), transcodingServiceRequestData.originalFilePath);
            bundle.putString(TranscodingExtraKey.KEY_TARGET_FILE_PATH.name(), transcodingServiceRequestData.targetFilePath);
            TranscodingPresetCondition transcodingPresetCondition = transcodingServiceRequestData.presetCondition;
            // Both preset keys are always written. With no preset condition the policy is null and
            // the flag false, matching the no-arg TranscodingPresetCondition.
            bundle.putSerializable(TranscodingExtraKey.KEY_CUSTOM_LIMIT_POLICY.name(), transcodingPresetCondition != null ? transcodingPresetCondition.customLimitPolicy : null);
            bundle.putBoolean(TranscodingExtraKey.KEY_DO_NOT_BUMPING_UP_TO_HIGH_PROFILE.name(), transcodingPresetCondition != null ? transcodingPresetCondition.doNotBumpUpToHighProfile : false);
            TranscodingVideoEditRequestData transcodingVideoEditRequestData = transcodingServiceRequestData.videoEditRequest;
            bundle.putBoolean(TranscodingExtraKey.KEY_IS_VIDEO_ITEM_MUTE.name(), transcodingVideoEditRequestData != null ? transcodingVideoEditRequestData.isMute : false);
            // With no edit request both trimming times become -1L, the same value the mask
            // constructor of TranscodingVideoEditRequestData uses for an unset time.
            bundle.putLong(TranscodingExtraKey.KEY_TRIMMING_START_TIME_US.name(), transcodingVideoEditRequestData != null ? transcodingVideoEditRequestData.startPointInUs : -1L);
            bundle.putLong(TranscodingExtraKey.KEY_TRIMMING_END_TIME_US.name(), transcodingVideoEditRequestData != null ? transcodingVideoEditRequestData.endPointInUs : -1L);
            bundle.putSerializable(TranscodingExtraKey.KEY_YUKI_FILTER_RAW_DATA.name(), transcodingVideoEditRequestData != null ? transcodingVideoEditRequestData.filterRawData : null);
            bundle.putSerializable(TranscodingExtraKey.KEY_VIDEO_TRANSFORM_DATA.name(), transcodingVideoEditRequestData != null ? transcodingVideoEditRequestData.videoTransformData : null);
            bundle.putParcelableArrayList(TranscodingExtraKey.KEY_VIDEO_DECORATION_LIST.name(), transcodingVideoEditRequestData != null ? transcodingVideoEditRequestData.videoDecorationList : null);
            // The picker phase comes from the service request; the edit request's own pickerPhase
            // field is not written to the Bundle.
            bundle.putSerializable(TranscodingExtraKey.KEY_PICKER_PHASE.name(), transcodingServiceRequestData.pickerPhase);
            return bundle;
        }
    }
}
