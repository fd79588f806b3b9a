/*
 * Answers the page's "getNotificationSetting" request by reading notification state from injected
 * suppliers, packing it into a JSON reply and handing that reply string to a callback. handle
 * works out the value and serializes the reply on the calling thread. It then switches to the main
 * dispatcher so ProcessTask can deliver the reply, and handle suspends until that delivery
 * returns. The reported value is true, false or JSON null; null means notifications are off but
 * the fallback check passed.
 */
package app.webview2;

import app.bridge.JavaScriptEvent;
import app.bridge.JsEventDispatcher;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports whether notifications are enabled.
 * When they are off and the fallback check passes, the setting is sent as null.
 */
public final class GetNotificationSettingEventHandler extends JsEventDispatcher.EventHandler {
    private static final String methodName = "getNotificationSetting";

    /**
     * Queried on every request; its result decides whether the fallback is consulted at all.
     */
    public final Function0<Boolean> enabledSupplier;
    /**
     * Fixed at construction; when false, fallbackSupplier is never invoked and a disabled state is
     * reported as plain false.
     */
    public final boolean fallbackAllowed;
    public final Function0<Boolean> fallbackSupplier;
    /**
     * Receives the complete serialized reply, and is invoked only from ProcessTask on the main
     * dispatcher.
     */
    public final Function1<String, Unit> callback;

    public GetNotificationSettingEventHandler(Function0<Boolean> enabledSupplier,
                                              boolean fallbackAllowed,
                                              Function0<Boolean> fallbackSupplier,
                                              Function1<String, Unit> callback) {
        this.enabledSupplier = enabledSupplier;
        this.fallbackAllowed = fallbackAllowed;
        this.fallbackSupplier = fallbackSupplier;
        this.callback = callback;
    }

    @Override
    public String getName() {
        return methodName;
    }

    @Nullable
    @Override
    public Object handle(@NotNull String callbackId, @NotNull JSONObject json, @NotNull Continuation<? super Unit> cont) {
        try {
            boolean enabled = enabledSupplier.invoke().booleanValue();
            // The && chain short-circuits, so fallbackSupplier runs only when notifications are
            // off and fallback is allowed. Examples: enabled=true gives true; enabled=false with
            // fallbackAllowed=false gives false; enabled=false, fallbackAllowed=true and a
            // supplier result of true gives null.
            boolean usesPermission = !enabled && fallbackAllowed && fallbackSupplier.invoke().booleanValue();
            Object result = enabled;
            if (usesPermission) {
                result = null;
            }

            JavaScriptEvent event = JavaScriptEvent.UpdatedNotificationSetting.INSTANCE;
            JSONObject payload = new JSONObject();
            // JSONObject.NULL keeps the "enabled" key in the payload as an explicit JSON null,
            // because putting a Java null would remove the key instead.
            payload.put("enabled", result == null ? JSONObject.NULL : result);
            // The callbackId from the request goes into the reply together with the event name and
            // the payload.
            String responseJson = JavaScriptEvent.toJson(event.name, callbackId, payload).toString();

            // withContext suspends this handler until ProcessTask finishes on the main dispatcher,
            // and its result becomes handle's return value.
            return BuildersKt.withContext(MainDispatcherLoader.dispatcher, new ProcessTask(responseJson, null), cont);
        } catch (JSONException e) {
            // put can throw the checked JSONException, which sneakyThrow rethrows unwrapped; the
            // throw keyword tells the compiler that this branch never falls through.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Coroutine body that carries the already-built reply string onto the main dispatcher. invoke
     * makes a fresh copy through create and runs it at once, and invokeSuspend has no suspension
     * point.
     */
    @DebugMetadata(c = "com.linecorp.lorlevik.webview.bridge.eventhandler.GetNotificationSettingJavaScriptEventHandler$process$2", f = "GetNotificationSettingJavaScriptEventHandler.kt", l = {}, m = "invokeSuspend")
    private final class ProcessTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        private final String responseJson;

        public ProcessTask(String responseJson, Continuation<? super ProcessTask> cont) {
            super(2, (Continuation) cont);
            this.responseJson = responseJson;
        }

        @Nullable
        @Override
        public Object invoke(CoroutineScope scope, @Nullable Continuation<? super Unit> cont) {
            return ((ProcessTask) (Object) create(scope, cont)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Continuation<Unit> create(Object value, @NotNull Continuation<?> cont) {
            return (Continuation) new ProcessTask(responseJson, (Continuation<? super ProcessTask>) cont);
        }

        @Nullable
        @Override
        public final Object invokeSuspend(@NotNull Object value) {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

            // Rethrows if the coroutine was resumed with a failed result, so the callback is
            // skipped in that case.
            ResultKt.throwOnFailure(value);
            callback.invoke(responseJson);

            return Unit.INSTANCE;
        }
    }
}
