/*
 * Reports a failed IntentSender launch to the result registry. For the stored request code it
 * dispatches result code 0 (cancelled) with an intent that carries the intent-sender-request
 * action and the SendIntentException as an extra, so the waiting caller gets the error instead of
 * a result.
 */
package app.core;

import android.content.Intent;
import android.content.IntentSender;

import app.results.ResultDispatcher;

public final class IntentSendRunnable implements Runnable {
    public final PickerHost.ResultHandler registry;
    public final int requestCode;
    public final IntentSender.SendIntentException exception;

    public IntentSendRunnable(PickerHost.ResultHandler registry, int requestCode, IntentSender.SendIntentException exception) {
        this.registry = registry;
        this.requestCode = requestCode;
        this.exception = exception;
    }

    @Override
    public final void run() {
        ResultDispatcher dispatcher = registry;
        IntentSender.SendIntentException sendIntentException = exception;
        Intent intent = new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", sendIntentException);
        dispatcher.dispatchResult(requestCode, 0, intent);
    }
}
