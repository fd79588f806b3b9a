/*
 * Ties a session to one dispatcher: start builds a SwitchAdapter with 19 and this session, hands
 * it to the dispatcher's bus and keeps the returned handle, which stop later calls g on.
 */
package app.events;

public final class StreamSession {
    public ir.b_2 subscription;
    public final EventDispatcher dispatcher;
    public final action.Action stateHolder;

    public StreamSession(EventDispatcher dispatcher, action.Action stateHolder) {
        this.dispatcher = dispatcher;
        this.stateHolder = stateHolder;
    }

    public final void start() {
        app.media.graphics.SwitchAdapter adapter = new app.media.graphics.SwitchAdapter(19, this);
        subscription = dispatcher.bus.i(adapter);
    }

    public final void stop() {
        ir.b_2 disp = subscription;
        // The handle is null when start never ran, so calling stop before start does nothing.
        if (disp != null) {
            disp.g();
        }
    }
}
