/*
 * Opens the system's per-app notification settings screen when the page sends
 * "openNotificationSetting". handle ignores the request data and callbackId and switches to the
 * main dispatcher. There, ProcessTask builds the settings intent and starts it from the stored
 * context. No reply is sent back, and because no resolve check or catch surrounds startActivity,
 * any exception it throws propagates out of handle.
 */
package app.webview2;

import android.content.Context;
import android.content.Intent;

import app.bridge.JsEventDispatcher;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class OpenNotificationSettingEventHandler extends JsEventDispatcher.EventHandler {
    private static final String methodName = "openNotificationSetting";

    /**
     * Used only to start the settings activity; its kind of Context is whatever the owner passes
     * in.
     */
    public final Context context;

    public OpenNotificationSettingEventHandler(Context context) {
        this.context = context;
    }

    @Override
    public String getName() {
        return methodName;
    }

    @Nullable
    @Override
    public Object handle(@NotNull String callbackId, @NotNull JSONObject json, @NotNull Continuation<? super Unit> cont) {
        return BuildersKt.withContext(MainDispatcherLoader.dispatcher, new ProcessTask(null), cont);
    }

    /**
     * Captures no data; each copy made by create reads context from the enclosing handler.
     */
    @DebugMetadata(c = "com.linecorp.lorlevik.webview.bridge.eventhandler.OpenNotificationSettingJavaScriptEventHandler$process$2", f = "OpenNotificationSettingJavaScriptEventHandler.kt", l = {}, m = "invokeSuspend")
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

            ResultKt.throwOnFailure(value);

            Context context = OpenNotificationSettingEventHandler.this.context;
            Intent intent = new Intent();
            // The action and extra are raw strings equal to the platform constants
            // Settings.ACTION_APP_NOTIFICATION_SETTINGS and Settings.EXTRA_APP_PACKAGE.
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            // The target package is a fixed string, not taken from context.getPackageName().
            intent.putExtra("android.provider.extra.APP_PACKAGE", "com.linecorp.lorlevik");
            context.startActivity(intent);

            return Unit.INSTANCE;
        }
    }
}
