package alert;

import android.app.Activity;

import com.linecorp.lorlevik.R;

import app.aldatro.MediaUtils;
import app.plugin.AppSettingsStore;
import app.tooltip2.DialogBuilder;

/** The warnings the capture flow shows before it opens a camera. */
public final class WarningDialogs {
    private WarningDialogs() {
    }

    /** Shows the message with an OK button, through the app's dialog factory. */
    public static void showWarningDialog(Activity activity, int messageRes) {
        DialogBuilder builder = MediaUtils.getOrCreate(activity, AppSettingsStore.KEY).dialogBuilder().withContext(activity);
        builder.setMessageRes(messageRes);
        builder.setPositiveButtonRes(R.string.ok, null);
        builder.show2();
    }
}
