/*
 * Supplier that returns a new EventSubscriber bound to the given session each time it is invoked.
 */
package app.voip.session;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ListenerFactory extends Lambda implements Function0 {
    public final OaCallSession manager;

    public ListenerFactory(OaCallSession session) {
        super(0);
        this.manager = session;
    }

    @Override // Function0
    public final Object invoke() {
        return this.manager.new EventSubscriber();
    }
}
