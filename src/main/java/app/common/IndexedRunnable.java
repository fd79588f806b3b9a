package app.common;

import android.content.Context;
import android.widget.Toast;

import app.download.ui.DownloadManagerViewModel;

import com.linecorp.lorlevik.webview.LorleVikWebAppFragment;

/**
 * A runnable posted to the UI thread; kind picks the body. Kind 16 shows a download's result
 * message over the web app.
 */
public final class IndexedRunnable implements Runnable {
    public final Object value;
    public final int kind;
    public final Object target;

    public IndexedRunnable(Object value, int kind, Object target) {
        this.value = value;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 16: {
                DownloadManagerViewModel.DownloadMessageResult result = (DownloadManagerViewModel.DownloadMessageResult) value;
                Context context = ((LorleVikWebAppFragment) target).getContext();
                // A fragment already detached has nowhere to show the message.
                if (context == null) {
                    return;
                }
                String message = result.getNeedFailedCountInMsg()
                        ? context.getString(result.getMessageId(), result.getFailedCount())
                        : context.getString(result.getMessageId());
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                break;
            }
            default:
                break;
        }
    }
}
