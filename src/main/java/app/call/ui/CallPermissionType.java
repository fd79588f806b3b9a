package app.call.ui;

import com.linecorp.lorlevik.R;

/**
 * A permission a call needs and the user refused: the settings dialog shows its message. The first
 * one (the microphone, without which there is no call) closes the call screen with the dialog.
 */
public enum CallPermissionType {
    MICROPHONE_PERMISSION(R.string.oa_call_desc_microphone_permission),
    CAMERA_PERMISSION(R.string.oa_call_desc_camera_permission);

    public final int message;

    CallPermissionType(int message) {
        this.message = message;
    }
}
