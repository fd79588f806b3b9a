/*
 * Opens the system settings screen for one notification channel when the page sends
 * "openSoundSetting". handle builds the intent on the calling thread and checks that some activity
 * can handle it. Only then does it switch to the main dispatcher, where ProcessTask starts the
 * intent. If nothing resolves, handle returns at once and the request is dropped; no reply is sent
 * in either case.
 */
package app.webview2;

import android.content.Context;
import android.content.Intent;

import app.bridge.JsEventDispatcher;
import app.notification2.NotificationChannelType;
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

public final class OpenSoundSettingEventHandler extends JsEventDispatcher.EventHandler {
    private static final String methodName = "openSoundSetting";

    /**
     * Supplies the PackageManager for the resolve check and starts the settings activity.
     */
    public final Context context;

    public OpenSoundSettingEventHandler(Context context) {
        this.context = context;
    }

    @Override
    public String getName() {
        return methodName;
    }

    @Nullable
    @Override
    public Object handle(@NotNull String callbackId, @NotNull JSONObject json, @NotNull Continuation<? super Unit> cont) {
        Intent intent = new Intent();
        NotificationChannelType category = NotificationChannelType.GENERAL;

        // The raw form of Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS; the two extras below are
        // the raw forms of EXTRA_APP_PACKAGE and EXTRA_CHANNEL_ID.
        intent.setAction("android.settings.CHANNEL_NOTIFICATION_SETTINGS");

        intent.putExtra("android.provider.extra.APP_PACKAGE", "com.linecorp.lorlevik");
        // This channel id is the same string PlaySoundEventHandler uses to read the channel's
        // sound, so both handlers act on one channel.
        intent.putExtra("android.provider.extra.CHANNEL_ID", "com.linecorp.lorlevik.notification.GeneralNotifications");

        // resolveActivity returns null when no installed activity matches, so startActivity is
        // reached only with an intent that resolves.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            return BuildersKt.withContext(MainDispatcherLoader.dispatcher, new ProcessTask(intent, null), cont);
        }

        // Reached only when the intent does not resolve; nothing is started.
        return Unit.INSTANCE;
    }

    /**
     * Captures the fully built intent, so invokeSuspend only has to start it; create passes the
     * same Intent object to each copy.
     */
    @DebugMetadata(c = "com.linecorp.lorlevik.webview.bridge.eventhandler.OpenSoundSettingJavaScriptEventHandler$process$2", f = "OpenSoundSettingJavaScriptEventHandler.kt", l = {}, m = "invokeSuspend")
    private final class ProcessTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        private final Intent intent;

        public ProcessTask(Intent intent, Continuation<? super ProcessTask> cont) {
            super(2, (Continuation) cont);
            this.intent = intent;
        }

        @Nullable
        @Override
        public Object invoke(CoroutineScope scope, @Nullable Continuation<? super Unit> cont) {
            return ((ProcessTask) (Object) create(scope, cont)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Continuation<Unit> create(Object value, @NotNull Continuation<?> cont) {
            return (Continuation) new ProcessTask(intent, (Continuation<? super ProcessTask>) cont);
        }

        @Nullable
        @Override
        public final Object invokeSuspend(@NotNull Object value) {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;

            ResultKt.throwOnFailure(value);
            context.startActivity(intent);

            return Unit.INSTANCE;
        }
    }
}
