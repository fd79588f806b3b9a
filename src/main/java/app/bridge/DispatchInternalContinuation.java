/*
 * Holds the state that JsEventDispatcher.dispatchInternal keeps across suspension: event type,
 * event data, the listener iterator, the last resumed result and a label. When resumed, t stores
 * the incoming result, sets the label's top bit and calls dispatchInternal again with this object.
 */
package app.bridge;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;
import java.util.Iterator;

import org.json.JSONObject;

@DebugMetadata(
    c = "com.linecorp.lorlevik.webview.bridge.LorleVikJavaScriptEventDispatcher",
    f = "LorleVikJavaScriptEventDispatcher.kt",
    l = 78,
    m = "dispatchInternal"
)
public final class DispatchInternalContinuation extends ts.c_2 {

    // synthetic local variables captured across suspension points
    public String eventType;
    public JSONObject eventData;
    public Iterator listenerIterator;

    public Object result;
    public int label;
    public final JsEventDispatcher dispatcher;

    public DispatchInternalContinuation(JsEventDispatcher dispatcher, Continuation<? super DispatchInternalContinuation> completion) {
        super(completion);
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object t(Object result) {
        this.result = result;
        // sets the sign bit of the label before re-entering dispatchInternal
        this.label |= 0x80000000;
        // Nulls are passed for type, data and iterator, so anything dispatchInternal needs after
        // resuming has to come from this object's fields.
        return JsEventDispatcher.dispatchInternal(dispatcher, null, null, null, this);
    }
}
