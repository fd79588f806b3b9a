package app.navigation;

import app.flow.EventFlows;
import app.flow.MutableEventFlow;
import app.flow.ReadOnlyEventFlow;

public final class ScreenEventHub {
    public final MutableEventFlow events = EventFlows.create(0, 0, null, 7);
    /**
     * Wraps the same flow read-only, so consumers can collect but never emit.
     */
    public final ReadOnlyEventFlow eventFlow = new ReadOnlyEventFlow<>(this.events, null);
}
