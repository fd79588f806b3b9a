/*
 * Pairs a 300 ms delay constant and a Handler with a runnable that, when run, reads the detail
 * controller's result code and reports it to the session's progress listener.
 */
package app.media.picker;

import android.os.Handler;

import app.gallery.MediaPickerCallbacks;
import app.mediaedit.DetailController;

import java.util.concurrent.TimeUnit;

public final class PickerDelayedNotifier {

    public static final long DELAY_MILLIS = TimeUnit.MILLISECONDS.toMillis(300L);
    /**
     * new Handler() binds to the looper of the thread that constructs this object, so that thread
     * must have one.
     */
    public final Handler handler = new Handler();
    public final NotifyRunnable notifyRunnable = new NotifyRunnable();
    public final PickerSession picker;
    public final DetailController progressSource;

    public PickerDelayedNotifier(PickerSession pickerSession, DetailController detailController) {
        this.picker = pickerSession;
        this.progressSource = detailController;
    }

    public final class NotifyRunnable implements Runnable {

        @Override
        public final void run() {
            MediaPickerCallbacks progressListener;
            PickerDelayedNotifier notifier = PickerDelayedNotifier.this;
            int resultCode = notifier.progressSource.getResultCode();

            // Codes 0 and 29 are never reported; the listener is read on each run and skipped
            // while it is null.
            if (resultCode != 0 && resultCode != 29) {
                progressListener = notifier.picker.progressListener;
                if (progressListener != null) {
                    progressListener.onPositionChanged(resultCode);
                }
            }
        }
    }
}
