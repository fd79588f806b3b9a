/*
 * ViewModel that keeps the latest debug event in a state flow starting at null; postEvent rejects
 * null and replaces the value, so collectors see only the newest event.
 */
package app.debug;

import androidx.lifecycle.ViewModel;

import com.linecorp.lorlevik.debug.DebugEvent;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class DebugEventViewModel extends ViewModel {

    public final MutableStateFlow eventState = StateFlowKt.MutableStateFlow(null);

    public final void postEvent(final DebugEvent debugEvent) {
        Intrinsics.checkNotNullParameter(debugEvent, "event");
        eventState.setValue(debugEvent);
    }
}
