/*
 * Handles "requestFileView" by passing the URLs found in the request to callback, at most once per
 * second. handle switches to the main dispatcher, where ProcessTask compares the current time with
 * lastRunMillis, the one piece of state shared across requests. A request inside the window is
 * dropped without a reply. Otherwise the time is recorded, and the list from JsonUrlReader, if not
 * null, goes to the callback.
 */
package app.webview2;

import java.util.List;

import app.bridge.JsEventDispatcher;
import app.json.JsonUrlReader;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class RequestFilePreviewEventHandler extends JsEventDispatcher.EventHandler {
    public static final Companion Companion = new Companion();
    /**
     * A boxed Long; it is unboxed in the comparison with elapsed.
     */
    private static final Long MINIMUM_INTERVAL_MILLIS = 1000L;
    private static final String methodName = "requestFileView";

    public final Function1<List<String>, Unit> callback;
    /**
     * Starts at 0, so the first request passes the check; in this class it is read and written
     * only in ProcessTask on the main dispatcher.
     */
    public long lastRunMillis;

    public RequestFilePreviewEventHandler(Function1<List<String>, Unit> callback) {
        this.callback = callback;
    }

    @Override
    public String getName() {
        return methodName;
    }

    @Nullable
    @Override
    public Object handle(@NotNull String callbackId, @NotNull JSONObject json, @NotNull Continuation<? super Unit> cont) {
        return BuildersKt.withContext(MainDispatcherLoader.dispatcher, new ProcessTask(json, null), cont);
    }

    @DebugMetadata(c = "com.linecorp.lorlevik.webview.bridge.eventhandler.RequestFilePreviewJavaScriptEventHandler$process$2", f = "RequestFilePreviewJavaScriptEventHandler.kt", l = {}, m = "invokeSuspend")
    private final class ProcessTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        private final JSONObject json;

        public ProcessTask(JSONObject json, Continuation<? super ProcessTask> cont) {
            super(2, (Continuation) cont);
            this.json = json;
        }

        @Nullable
        @Override
        public Object invoke(CoroutineScope scope, @Nullable Continuation<? super Unit> cont) {
            return ((ProcessTask) (Object) create(scope, cont)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Continuation<Unit> create(Object value, @NotNull Continuation<?> cont) {
            return (Continuation) new ProcessTask(json, (Continuation<? super ProcessTask>) cont);
        }

        @Nullable
        @Override
        public final Object invokeSuspend(@NotNull Object value) {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

            ResultKt.throwOnFailure(value);

            // Ignore requests that arrive too soon after the previous one
            long now = System.currentTimeMillis();
            // Example: with the previous run at 10000 ms, a request at 10600 gives 600 and is
            // dropped, while one at 11000 gives 1000 and runs.
            long elapsed = now - lastRunMillis;
            if (elapsed >= MINIMUM_INTERVAL_MILLIS) {
                // Updated only for accepted requests, so dropped ones do not extend the window; it
                // is set even when readUrls then returns null.
                lastRunMillis = now;

                List<String> uriList = JsonUrlReader.readUrls(json);
                if (uriList != null) {
                    callback.invoke(uriList);
                }
            }

            return Unit.INSTANCE;
        }
    }

    public static final class Companion {
    }
}
