package app.voip.session;

import app.function.Function0;
import app.internal.Lambda;

/**
 * Each invoke creates a new EventSubscriber bound to the given session.
 */
public final class ListenerFactory extends Lambda implements Function0 {
    public final OaCallSession manager;

    public ListenerFactory(OaCallSession session) {
        super(0);
        this.manager = session;
    }

    @Override // app.function.Function0
    public final Object invoke() {
        return this.manager.new EventSubscriber();
    }
}
