/*
 * JavaScript bridge handler for the "deleteUploadData" event that discards one upload. handle
 * reads the id from the event and stops with a warning when it is missing or empty; otherwise it
 * passes ProcessLambda, the main dispatcher and the caller's continuation to mt.g_2.f. The lambda
 * removes the id from the file picker manager's pending requests and, if an entry was there,
 * cancels its call and marks it done. Unlike the cancel handler, it sends no event back.
 */
package app.webview2;

import kotlinx.coroutines.CoroutineDispatcher;
import app.bridge.JsEventDispatcher;
import app.fileupload.UploadCall;
import app.filepicker.LorleVikFilePickerManager;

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

public final class DeleteUploadDataEventHandler extends JsEventDispatcher.EventHandler {

    public final LorleVikFilePickerManager lorleVikFilePickerManager;
    public final String name;

    public DeleteUploadDataEventHandler(LorleVikFilePickerManager lorleVikFilePickerManager) {
        Intrinsics.checkNotNullParameter(lorleVikFilePickerManager, "lorleVikFilePickerManager");
        this.lorleVikFilePickerManager = lorleVikFilePickerManager;
        this.name = "deleteUploadData";
    }

    @Override // app.bridge.JsEventDispatcher.EventHandler
    public final String getName() {
        return this.name;
    }

    @Override // app.bridge.JsEventDispatcher.EventHandler
    public final Object handle(String eventName, JSONObject event, Continuation<? super Unit> continuation) {
        // sendId is the value that j_2.m yields for the "id" key of the event JSON.
        String sendId = androidx.appcompat.widget.j_2.m("id", event);
        // A null or empty id ends the call here, so no lambda is created.
        if (sendId == null || sendId.length() == 0) {
            AppLog.INSTANCE.warn("Invalid parameters " + event);
            return Unit.INSTANCE;
        }
        CoroutineDispatcher dispatcher = mt.w0_2.a;
        @DebugMetadata(c = "com.linecorp.lorlevik.webview.bridge.eventhandler.DeleteUploadDataJavaScriptEventHandler$process$2", f = "DeleteUploadDataJavaScriptEventHandler.kt", l = {}, m = "invokeSuspend")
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
                LorleVikFilePickerManager manager = DeleteUploadDataEventHandler.this.lorleVikFilePickerManager;
                manager.getClass();
                Intrinsics.checkNotNullParameter(sendId, "sendId");
                AppLog.INSTANCE.info("Delete uploading data: ".concat(sendId));
                // remove both looks up and unregisters the upload, so a second delete for the same
                // id finds nothing and only writes the log line.
                UploadCall uploadCall = manager.pendingRequests.remove(sendId);
                if (uploadCall != null) {
                    // The removed call is cancelled here because, once removed, no later lookup by
                    // id can reach it.
                    uploadCall.call.cancel(null);
                    uploadCall.done = true;
                }
                return Unit.INSTANCE;
            }
        }
        Object result = mt.g_2.f(continuation, kotlinx.coroutines.Dispatchers.getMain(), new ProcessLambda(null));
        // The suspension marker is passed through unchanged; any other result is reported as Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
