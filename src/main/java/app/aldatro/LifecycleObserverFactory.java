/*
 * Configures a lifecycle observer so the color name resolver is registered with the settings store
 * on ON_CREATE and unregistered on ON_DESTROY.
 */
package app.aldatro;

import kotlin.Unit;
import app.lifecycle.LifecycleCallbacks;
import app.lifecycle.LifecycleObserverScope;
import app.plugin.AppSettingsStore;
import app.util.ColorNameResolver;
import kotlin.jvm.internal.Intrinsics;

public final class LifecycleObserverFactory extends bt.o_2 implements at.l_2 {
    public final AppSettingsStore store;
    public final ColorNameResolver colorNameResolver;

    public LifecycleObserverFactory(AppSettingsStore store, ColorNameResolver colorNameResolver) {
        super(1);
        this.store = store;
        this.colorNameResolver = colorNameResolver;
    }

    @Override
    public final Object c(Object receiver) {
        LifecycleObserverScope receiverObj = (LifecycleObserverScope) receiver;
        // The receiver must be non-null; it provides the callbacks collection that both actions
        // are added to.
        Intrinsics.checkNotNullParameter(receiverObj, "$this$createLifecycleObserver");
        // Both actions share the same store and resolver, so the callback removed on destroy is
        // the one added on create.
        CreateObserverAction createAction = new CreateObserverAction(store, colorNameResolver);
        LifecycleCallbacks callbacks = receiverObj.callbacks;
        callbacks.getClass();
        callbacks.add(androidx.lifecycle.Lifecycle.Event.ON_CREATE, createAction);
        DestroyObserverAction destroyAction = new DestroyObserverAction(store, colorNameResolver);
        callbacks.add(androidx.lifecycle.Lifecycle.Event.ON_DESTROY, destroyAction);
        return Unit.INSTANCE;
    }
}
