/*
 * JavaScript bridge handler for "readyWebApp" that invokes an owner-supplied callback whenever the
 * event arrives. handle ignores the event payload and passes ProcessLambda, the main dispatcher
 * and the caller's continuation to mt.g_2.f. The lambda does nothing but call onReady.
 */
package app.webview2;

import kotlinx.coroutines.CoroutineDispatcher;
import app.bridge.JsEventDispatcher;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import org.json.JSONObject;

public final class WebappReadyEventHandler extends JsEventDispatcher.EventHandler {

    public final Function0<Unit> onReady;
    public final String name;

    /**
     * The callback is supplied by whoever builds the handler, so the effect of this event is
     * decided outside this class.
     */
    public WebappReadyEventHandler(Function0<Unit> webAppStateLambda) {
        this.onReady = webAppStateLambda;
        this.name = "readyWebApp";
    }

    @Override // app.bridge.JsEventDispatcher.EventHandler
    public final String getName() {
        return this.name;
    }

    @Override // app.bridge.JsEventDispatcher.EventHandler
    public final Object handle(String eventName, JSONObject event, Continuation<? super Unit> continuation) {
        CoroutineDispatcher dispatcher = mt.w0_2.a;
        @DebugMetadata(c = "com.linecorp.lorlevik.webview.bridge.eventhandler.WebappReadyJavaScriptEventHandler$process$2", f = "WebappReadyJavaScriptEventHandler.kt", l = {}, m = "invokeSuspend")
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
                // The callback runs on every readyWebApp event, with no guard against repeats, so
                // an event sent twice triggers it twice.
                WebappReadyEventHandler.this.onReady.invoke();
                return Unit.INSTANCE;
            }
        }
        Object result = mt.g_2.f(continuation, kotlinx.coroutines.Dispatchers.getMain(), new ProcessLambda(null));
        // The suspension marker is passed through; any other result is reported as Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
