/*
 * Registers the color name resolver as a callback on the settings store; LifecycleObserverFactory
 * binds this to ON_CREATE and DestroyObserverAction undoes it.
 */
package app.aldatro;

import androidx.lifecycle.LifecycleOwner;
import kotlin.Unit;
import app.plugin.AppSettingsStore;
import app.util.ColorNameResolver;
import kotlin.jvm.internal.Intrinsics;

public final class CreateObserverAction extends bt.o_2 implements at.l_2 {
    public final AppSettingsStore store;
    public final ColorNameResolver colorNameResolver;

    public CreateObserverAction(AppSettingsStore store, ColorNameResolver colorNameResolver) {
        super(1);
        this.store = store;
        this.colorNameResolver = colorNameResolver;
    }

    @Override
    public final Object c(Object obj) {
        // The lifecycle owner is only checked for null and is not otherwise used.
        Intrinsics.checkNotNullParameter((LifecycleOwner) obj, "it");
        store.registerCallback(colorNameResolver);
        return Unit.INSTANCE;
    }
}
