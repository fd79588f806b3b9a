/*
 * JavaScript bridge handler for "playVibration" that vibrates the device unless the ringer is
 * silent. handle ignores the event payload and passes ProcessLambda, the main dispatcher and the
 * caller's continuation to mt.g_2.f. The lambda looks up the AudioManager from the application
 * context and, when the ringer mode allows it, invokes onVibrate. The constructor sets onVibrate
 * to VibrateDeviceFunction.INSTANCE.
 */
package app.webview2;

import kotlinx.coroutines.CoroutineDispatcher;
import android.content.Context;
import android.media.AudioManager;

import app.bridge.JsEventDispatcher;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

public final class PlayVibrationEventHandler extends JsEventDispatcher.EventHandler {

    public static final CompanionObject Companion = new CompanionObject();

    public final String name;

    /**
     * The vibration action is kept as a function of Context, which separates the ringer check from
     * the actual vibration.
     */
    public final Function1<Context, Unit> onVibrate;

    /**
     * The application context is kept instead of the caller's context, so the handler does not
     * hold on to a shorter-lived context such as an Activity.
     */
    public final Context appContext;

    public static final class CompanionObject {
    }

    @DebugMetadata(c = "com.linecorp.lorlevik.webview.bridge.eventhandler.VibrationJavaScriptEventHandler$process$2", f = "VibrationJavaScriptEventHandler.kt", l = {}, m = "invokeSuspend")
    public final class ProcessLambda extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        public ProcessLambda(Continuation<? super ProcessLambda> continuation) {
            super(2, (Continuation) continuation);
        }

        @Override // kotlin.jvm.functions.Function2
        public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
            return ((ProcessLambda) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) PlayVibrationEventHandler.this.new ProcessLambda((Continuation) continuation);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            PlayVibrationEventHandler playVibrationEventHandler = PlayVibrationEventHandler.this;
            playVibrationEventHandler.getClass();
            Object contextCompat = a3.a_2.a;
            Context appContext = playVibrationEventHandler.appContext;
            // If no AudioManager is available, the vibration is skipped just as in silent mode.
            // Normal and vibrate ringer modes both lead to a vibration.
            AudioManager audioManager = a3.a_2.b_2.b(appContext, AudioManager.class);
            // Vibrate only when the ringer is not in silent mode
            if (audioManager != null && audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT) {
                playVibrationEventHandler.onVibrate.invoke(appContext);
            }
            return Unit.INSTANCE;
        }
    }

    public PlayVibrationEventHandler(Context context) {
        this.onVibrate = VibrateDeviceFunction.INSTANCE;
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        this.appContext = applicationContext;
        this.name = "playVibration";
    }

    @Override // app.bridge.JsEventDispatcher.EventHandler
    public final String getName() {
        return this.name;
    }

    @Override // app.bridge.JsEventDispatcher.EventHandler
    public final Object handle(String eventName, JSONObject event, Continuation<? super Unit> continuation) {
        CoroutineDispatcher dispatcher = mt.w0_2.a;
        // Every playVibration event leads to one attempt, with no throttling. The suspension
        // marker is passed through, and anything else becomes Unit.
        Object result = mt.g_2.f(continuation, kotlinx.coroutines.Dispatchers.getMain(), new ProcessLambda(null));
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
