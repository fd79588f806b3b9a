// Stand-in for the maker's login SDK (not available here): cancelling the terms warning of its
// open-chat creation screen closes the screen.
package openchat;

import android.content.DialogInterface;

import com.linecorp.linesdk.openchat.ui.CreateOpenChatActivity;

public final class WarningCancelListener implements DialogInterface.OnCancelListener {
    private final CreateOpenChatActivity activity;

    public WarningCancelListener(CreateOpenChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
