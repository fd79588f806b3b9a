/*
 * Handles transcoding messages on a Looper's thread. It maps each message's what to a
 * TransCodingMessageType and turns stop, progress and failure messages into TranscodingCallback
 * calls; a failure is also reported to a result callback.
 */
package app.media.transcoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import event.EmptyMarker;

import messaging.TransCodingMessageType;

public final class PickerIncomeHandler extends Handler {
    /**
     * Both callbacks are public and assigned from outside. While either one is null, its events
     * are skipped.
     */
    public TranscodingCallback listener;
    public hr.c_2<EmptyMarker> resultCallback;

    @Override
    public final void handleMessage(Message message) {
        Intrinsics.checkNotNullParameter(message, "msg");
        // values()[message.what] throws ArrayIndexOutOfBoundsException for an out-of-range what
        // before the switch runs, so default only sees in-range types with ordinals other than 0,
        // 1 and 2.
        Log.d("PickerIncomeHandler", "handleMessage() message type=" + TransCodingMessageType.values()[message.what] + ", arg1=" + message.arg1);
        switch (TransCodingMessageType.values()[message.what].ordinal()) {
            case 0:
                TranscodingCallback callback = this.listener;
                if (callback != null) {
                    callback.onStopped();
                }
                break;
            // A failure passes arg1 as the error code to the listener, then hands
            // EmptyMarker.INSTANCE to resultCallback's a method.
            case 2:
                var callback2 = this.listener;
                if (callback2 != null) {
                    callback2.onFailed(message.arg1);
                }
                hr.c_2<EmptyMarker> callbacks = resultCallback;
                if (callbacks != null) {
                    callbacks.a(EmptyMarker.INSTANCE);
                }
                break;
            case 1:
                TranscodingCallback callback3 = this.listener;
                if (callback3 != null) {
                    callback3.onProgress(message.arg1);
                }
                break;
            default:
                super.handleMessage(message);
                break;
        }
    }

    public PickerIncomeHandler(Looper looper) {
        super(looper);
    }
}
