/*
 * Handles the page's "closeApp" request by running an injected action on the main dispatcher. The
 * request body and callbackId are ignored and no reply is produced. What closing means is decided
 * entirely by the onClose function the owner supplies. handle suspends until onClose returns, so a
 * slow action holds the bridge call open for that long.
 */
package app.webview2;

import app.bridge.JsEventDispatcher;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class MoveAppToBackgroundEventHandler extends JsEventDispatcher.EventHandler {
    private static final String methodName = "closeApp";

    /**
     * Invoked once per "closeApp" request, always from ProcessTask on the main dispatcher.
     */
    public final Function0<Unit> onClose;

    public MoveAppToBackgroundEventHandler(Function0<Unit> onClose) {
        this.onClose = onClose;
    }

    @Override
    public String getName() {
        return methodName;
    }

    @Nullable
    @Override
    public Object handle(@NotNull String callbackId, @NotNull JSONObject json, @NotNull Continuation<? super Unit> cont) {
        // Control passes straight to the main dispatcher; nothing from json is read.
        return BuildersKt.withContext(MainDispatcherLoader.dispatcher, new ProcessTask(null), cont);
    }

    /**
     * Stateless coroutine body: create only rebinds the continuation, and invokeSuspend runs
     * onClose without suspending.
     */
    @DebugMetadata(c = "com.linecorp.lorlevik.webview.bridge.eventhandler.MoveAppToBackgroundJavaScriptEventHandler$process$2", f = "MoveAppToBackgroundJavaScriptEventHandler.kt", l = {}, m = "invokeSuspend")
    private final class ProcessTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

        public ProcessTask(Continuation<? super ProcessTask> cont) {
            super(2, (Continuation) cont);
        }

        @Nullable
        @Override
        public Object invoke(CoroutineScope scope, @Nullable Continuation<? super Unit> cont) {
            return ((ProcessTask) (Object) create(scope, cont)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Continuation<Unit> create(Object value, @NotNull Continuation<?> cont) {
            return (Continuation) new ProcessTask((Continuation<? super ProcessTask>) cont);
        }

        @Nullable
        @Override
        public final Object invokeSuspend(@NotNull Object value) {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

            // A failed resumption rethrows here, so onClose is skipped.
            ResultKt.throwOnFailure(value);
            onClose.invoke();

            return Unit.INSTANCE;
        }
    }
}
