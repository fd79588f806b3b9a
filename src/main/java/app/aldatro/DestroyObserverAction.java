/*
 * Unregisters the color name resolver from the settings store; LifecycleObserverFactory binds this
 * to ON_DESTROY to end the registration made on ON_CREATE.
 */
package app.aldatro;

import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;
import app.plugin.AppSettingsStore;
import app.util.ColorNameResolver;
import kotlin.jvm.internal.Intrinsics;

public final class DestroyObserverAction extends bt.o_2 implements at.l_2 {
    public final AppSettingsStore store;
    public final ColorNameResolver colorNameResolver;

    public DestroyObserverAction(AppSettingsStore store, ColorNameResolver colorNameResolver) {
        super(1);
        this.store = store;
        this.colorNameResolver = colorNameResolver;
    }

    @Override
    public final Object c(Object obj) {
        // Only the non-null check touches the lifecycle owner.
        Intrinsics.checkNotNullParameter((LifecycleOwner) obj, "it");
        store.unregisterCallback(colorNameResolver);
        return Unit.INSTANCE;
    }
}
