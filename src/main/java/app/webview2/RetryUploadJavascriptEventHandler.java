/*
 * Handles the bridge event named retryUploadData by reading id from the event data. A missing or
 * empty id is logged with the whole data, and nothing else happens. Otherwise a block runs on the
 * main dispatcher. It takes the pending upload for that id out of the manager's pendingRequests,
 * cancels its call if it is still active, and starts a RetryFileUploadTask tied to the manager's
 * lifecycleOwner.
 */
package app.webview2;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import app.bridge.JsEventDispatcher;
import app.filepicker.LorleVikFilePickerManager;
import app.filepicker.RetryFileUploadTask;
import app.fileupload.UploadCall;
import kotlinx.coroutines.CoroutineScope;
import mt.w0_2;
import kotlinx.coroutines.MainCoroutineDispatcher;

import org.json.JSONObject;

public final class RetryUploadJavascriptEventHandler extends JsEventDispatcher.EventHandler {
  public final LorleVikFilePickerManager manager;
  public final String handlerName;

  public RetryUploadJavascriptEventHandler(LorleVikFilePickerManager lorleVikFilePickerManager) {
    this.manager = lorleVikFilePickerManager;
    this.handlerName = "retryUploadData";
  }

  @Override
  public final String getName() {
    return this.handlerName;
  }

  @Override
  public final Object handle(String eventName, JSONObject eventData, Continuation<? super Unit> continuation) {
    final String id = androidx.appcompat.widget.j_2.m("id", eventData);
    if (id != null && id.length() != 0) {
      CoroutineDispatcher defaultScheduler = w0_2.a;
      @DebugMetadata(
         c = "com.linecorp.lorlevik.webview.bridge.eventhandler.RetryUploadDataJavascriptEventHandler$process$2",
         f = "RetryUploadDataJavascriptEventHandler.kt",
         l = {},
         m = "invokeSuspend"
      )
      final class RetryUploadBlock extends ts.i_2 implements at.p_2 {
        RetryUploadBlock(Continuation<? super RetryUploadBlock> completion) {
          super(2, (Continuation) completion);
        }

        @Override
        public final Object p(Object scope, Object completion) {
          // Makes a fresh block through r and runs its body with Unit.
          return ((RetryUploadBlock) (Object) r((CoroutineScope) scope, (Continuation) completion)).t(Unit.INSTANCE);
        }

        @Override
        public final Continuation<Unit> r(Object value, Continuation<?> completion) {
          // The first argument is ignored; each call gets a new block.
          return (Continuation<Unit>) (Continuation) new RetryUploadBlock((Continuation) completion);
        }

        @Override
        public final Object t(Object result) {
          ms.i_2.b(result);
          LorleVikFilePickerManager manager = RetryUploadJavascriptEventHandler.this.manager;
          String sendId = id;
          sv.a_2.a_3 log = sv.a_2.a;
          log.h("Retry upload data: ".concat(sendId));
          // Removing the entry means a second retry with the same id finds nothing and does
          // nothing.
          UploadCall uploadCall = manager.pendingRequests.remove(sendId);
          if (uploadCall != null) {
            // A call that is not yet done is cancelled and marked done before the retry task is
            // built, and the case is logged.
            if (!uploadCall.done) {
              uploadCall.call.cancel(null);
              uploadCall.done = true;
              log.i("Unexpected situation: upload task[" + sendId + "] is active");
            }

            CoroutineDispatcher scheduler = w0_2.a;
            MainCoroutineDispatcher mainDispatcher = kotlinx.coroutines.Dispatchers.getMain();
            RetryFileUploadTask task = new RetryFileUploadTask(uploadCall, manager);
            mt.g_2.c(manager.lifecycleOwner, mainDispatcher, null, task, 2);
          }

          return Unit.INSTANCE;
        }
      }
      // If the suspended marker comes back it is returned as is, so the caller suspends; otherwise
      // the result is Unit.
      Object outcome = mt.g_2.f(continuation, kotlinx.coroutines.Dispatchers.getMain(), new RetryUploadBlock(null));
      if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
        return outcome;
      }
      return Unit.INSTANCE;
    }
    // No retry happens for invalid data; the result is still Unit.
    sv.a_2.a.c("Invalid parameters " + eventData);
    return Unit.INSTANCE;
  }
}
