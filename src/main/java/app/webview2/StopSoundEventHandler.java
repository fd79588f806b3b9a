/*
 * JavaScript bridge handler for "stopSound" that silences the ringtone held by the shared
 * RingtonePlayer. handle ignores the event payload and passes ProcessLambda, the main dispatcher
 * and the caller's continuation to mt.g_2.f. The lambda stops the current ringtone, if there is
 * one, and clears the player's reference.
 */
package app.webview2;

import kotlinx.coroutines.CoroutineDispatcher;
import android.media.Ringtone;

import app.bridge.JsEventDispatcher;
import app.webview.RingtonePlayer;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

public final class StopSoundEventHandler extends JsEventDispatcher.EventHandler {

    public final RingtonePlayer ringtonePlayer;
    public final String name;

    /**
     * The RingtonePlayer is shared state: whatever ringtone its field holds when the lambda runs
     * is the one this handler stops.
     */
    public StopSoundEventHandler(RingtonePlayer ringtonePlayer) {
        this.ringtonePlayer = ringtonePlayer;
        this.name = "stopSound";
    }

    @Override // app.bridge.JsEventDispatcher.EventHandler
    public final String getName() {
        return this.name;
    }

    @Override // app.bridge.JsEventDispatcher.EventHandler
    public final Object handle(String eventName, JSONObject event, Continuation<? super Unit> continuation) {
        CoroutineDispatcher dispatcher = mt.w0_2.a;
        @DebugMetadata(c = "com.linecorp.lorlevik.webview.bridge.eventhandler.StopSoundJavaScriptEventHandler$process$2", f = "StopSoundJavaScriptEventHandler.kt", l = {}, m = "invokeSuspend")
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
                RingtonePlayer ringtonePlayer = StopSoundEventHandler.this.ringtonePlayer;
                Ringtone ringtone = ringtonePlayer.ringtone;
                // With no ringtone set, the event does nothing beyond clearing a field that is
                // already null.
                if (ringtone != null) {
                    ringtone.stop();
                }
                // Because the reference is cleared after stopping, a repeated stopSound finds
                // nothing and does not touch the stopped Ringtone again.
                ringtonePlayer.ringtone = null;
                return Unit.INSTANCE;
            }
        }
        Object result = mt.g_2.f(continuation, kotlinx.coroutines.Dispatchers.getMain(), new ProcessLambda(null));
        // The suspension marker goes back to the caller; any other result is reported as Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
