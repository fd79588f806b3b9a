/*
 * Flow collector for UploadEvent values. Each event is turned into a message with toMessage, and
 * each non-empty message is delivered to the fragment by running an UploadPathDeliveryCoroutine on
 * the main dispatcher through mt.g_2.f.
 */
package app.webview;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import app.filepicker.UploadEvent;

import com.linecorp.lorlevik.webview.LorleVikWebAppFragment;

public final class UploadEventCollector<T> implements kotlinx.coroutines.flow.FlowCollector<Object> {
    public final LorleVikWebAppFragment fragment;

    public UploadEventCollector(LorleVikWebAppFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        UploadEvent event = (UploadEvent) obj;
        sv.a_2.a.b("Upload event: " + event);
        String message = event.toMessage();
        // An empty message ends emit at once with Unit, so the fragment receives no event for it.
        if (message.length() == 0) {
            return Unit.INSTANCE;
        }
        CoroutineDispatcher dispatcher = mt.w0_2.a;
        Object result = mt.g_2.f(continuation, kotlinx.coroutines.Dispatchers.getMain(), new UploadPathDeliveryCoroutine(this.fragment, message, null));
        // The suspension marker is passed back unchanged so that the caller suspends; any
        // completed result is reported as Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
