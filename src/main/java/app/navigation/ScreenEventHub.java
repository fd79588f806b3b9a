/*
 * Broadcasts navigation routes through a hot flow with no replay and no buffer. Each emit suspends
 * until subscribers take the value, and with no subscribers the value is dropped.
 */
package app.navigation;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class ScreenEventHub {
    public final MutableSharedFlow<NavRoute> events = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    /**
     * Read-only view of the same stream, without emit access.
     */
    public final SharedFlow<NavRoute> eventFlow = FlowKt.asSharedFlow(this.events);
}
