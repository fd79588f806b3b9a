/*
 * Holds the call-state notice used by canLaunchCamera and the callback contract for the
 * photo-or-video choice.
 */
package app.capture;

import android.content.Context;

import com.linecorp.lorlevik.R;

import app.tooltip2.DialogBuilder;

import app.aldatro.MediaUtils;

import app.plugin.AppSettingsStore;

public final class FeatureDialogs {
    /**
     * Returns false without showing anything when isCallAvailable reports false. Otherwise it
     * shows the not-available message with a confirm button that dismisses it, and returns true so
     * the caller stops.
     */
    public static boolean showUnavailableDialog(Context context) {
        if (!MediaUtils.getOrCreate(context, AppSettingsStore.KEY).isCallAvailable()) {
            return false;
        }
        DialogBuilder withContext = MediaUtils.getOrCreate(context, AppSettingsStore.KEY).dialogBuilder().withContext(context);
        withContext.setMessageText(context.getString(R.string.voip_msg_not_available_function_for_calling));
        withContext.setPositiveButtonText(context.getString(R.string.confirm), new DialogDismissListener());
        withContext.show2();
        return true;
    }

    public interface CaptureChoiceCallback {
        void onCaptureCancelled();

        void onVideoCaptureSelected();

        void onImageCaptureSelected();
    }
}
