/*
 * Turns transcoding status reports into one of three actions. onFailed receives the final status
 * code and invokes the success, cancel or failure action, while progress and stop reports are only
 * logged.
 */
package app.mediapicker;

import android.util.Log;

import app.media.transcoding.TranscodingCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TranscodingListener implements TranscodingCallback {
    public final Function0<Unit> onCanceled;
    public final Function0<Unit> onFailed;
    public final Function0<Unit> onSucceed;

    /**
     * The actions arrive in success, failure, cancel order and are stored in the matching fields.
     * Each one resumes its own continuation only while that continuation is still active.
     */
    public TranscodingListener(OnSucceedAction onSucceedAction, OnFailedAction onFailedAction, OnCanceledAction onCanceledAction) {
        this.onSucceed = onSucceedAction;
        this.onFailed = onFailedAction;
        this.onCanceled = onCanceledAction;
    }

    @Override
    public final void onFailed(int code) {
        Log.d("ListenPickerTranscoding", "onComplete transcodingStatusCode=" + code);
        // 1: succeeded, 2: canceled, 3: failed
        if (code == 1) {
            Function0<Unit> function = this.onSucceed;
            if (function != null) {
                function.invoke();
            }
        } else if (code == 2) {
            Function0<Unit> function2 = this.onCanceled;
            if (function2 != null) {
                function2.invoke();
            }
        } else if (code == 3) {
            Function0<Unit> function3 = this.onFailed;
            if (function3 != null) {
                function3.invoke();
            }
        }
    }

    @Override
    public final void onProgress(int percentage) {
        Log.d("ListenPickerTranscoding", "onProgress=" + percentage);
    }

    @Override
    public final void onStopped() {
        Log.d("ListenPickerTranscoding", "onStart ");
    }
}
