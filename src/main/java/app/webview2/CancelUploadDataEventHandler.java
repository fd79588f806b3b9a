/*
 * JavaScript bridge handler for the "cancelUploadData" event that stops one in-flight upload.
 * handle reads the event's id and rejects a missing or empty one with a warning; otherwise it
 * passes ProcessLambda, the main dispatcher and the caller's continuation to mt.g_2.f. The lambda
 * looks the id up in the file picker manager's pending requests, cancels that call, marks it done
 * and emits an UploadEvent.Cancelled. Unlike the delete handler, it leaves the entry in
 * pendingRequests.
 */
package app.webview2;

import kotlinx.coroutines.CoroutineDispatcher;
import app.bridge.JsEventDispatcher;
import app.fileupload.UploadCall;
import app.filepicker.LorleVikFilePickerManager;
import app.filepicker.UploadEvent;
import app.filepicker.UploadEventSender;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import logging.AppLog;

import org.json.JSONObject;

public final class CancelUploadDataEventHandler extends JsEventDispatcher.EventHandler {

    public final LorleVikFilePickerManager lorleVikFilePickerManager;
    public final String name;

    /**
     * The manager owns the pending uploads that this handler acts on, and the constructor throws
     * on null.
     */
    public CancelUploadDataEventHandler(LorleVikFilePickerManager lorleVikFilePickerManager) {
        Intrinsics.checkNotNullParameter(lorleVikFilePickerManager, "lorleVikFilePickerManager");
        this.lorleVikFilePickerManager = lorleVikFilePickerManager;
        this.name = "cancelUploadData";
    }

    @Override // app.bridge.JsEventDispatcher.EventHandler
    public final String getName() {
        return this.name;
    }

    @Override // app.bridge.JsEventDispatcher.EventHandler
    public final Object handle(String eventName, JSONObject event, Continuation<? super Unit> continuation) {
        // sendId is the value that j_2.m yields for the "id" key of the event JSON.
        String sendId = androidx.appcompat.widget.j_2.m("id", event);
        // A null or empty id returns early, so nothing is scheduled and the event is only logged.
        if (sendId == null || sendId.length() == 0) {
            AppLog.INSTANCE.warn("Invalid parameters " + event);
            return Unit.INSTANCE;
        }
        CoroutineDispatcher dispatcher = mt.w0_2.a;
        @DebugMetadata(c = "com.linecorp.lorlevik.webview.bridge.eventhandler.CancelUploadDataJavaScriptEventHandler$process$2", f = "CancelUploadDataJavaScriptEventHandler.kt", l = {}, m = "invokeSuspend")
        final class ProcessLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
            public ProcessLambda(Continuation<? super ProcessLambda> completion) {
                super(2, (Continuation) completion);
            }

            @Override // kotlin.jvm.functions.Function2
            public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> completion) {
                return ((ProcessLambda) (Object) create(coroutineScope, completion)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new ProcessLambda((Continuation) completion);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(result);
                // sendId is captured from handle, so each lambda instance is tied to the event
                // that created it.
                LorleVikFilePickerManager manager = CancelUploadDataEventHandler.this.lorleVikFilePickerManager;
                manager.getClass();
                Intrinsics.checkNotNullParameter(sendId, "sendId");
                AppLog.INSTANCE.info("Cancel uploading data: ".concat(sendId));
                // A lookup rather than a removal, so the call stays registered after cancelling,
                // marked done. An unknown id leaves nothing but the info log line.
                UploadCall uploadCall = manager.pendingRequests.get(sendId);
                if (uploadCall != null) {
                    // The call is cancelled, then marked done, then reported, so a listener
                    // receives Cancelled only after the call has been told to stop.
                    uploadCall.call.cancel(null);
                    uploadCall.done = true;
                    String callbackId = uploadCall.request.getCallbackId();
                    UploadEventSender uploadEventSender = manager.getBridgeSender();
                    uploadEventSender.getClass();
                    Intrinsics.checkNotNullParameter(callbackId, "callbackId");
                    // The event carries both the callbackId from the original request and the
                    // sendId, so the receiver can match it to its upload.
                    UploadEvent.Cancelled cancelledEvent = new UploadEvent.Cancelled(callbackId, sendId);
                    uploadEventSender.channel.tryEmit(cancelledEvent);
                }
                return Unit.INSTANCE;
            }
        }
        Object result = mt.g_2.f(continuation, kotlinx.coroutines.Dispatchers.getMain(), new ProcessLambda(null));
        // If mt.g_2.f returns the COROUTINE_SUSPENDED marker, it is passed back so the caller
        // suspends; any other outcome is reported as Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
