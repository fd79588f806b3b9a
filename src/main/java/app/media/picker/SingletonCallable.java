/*
 * Supplies a fixed result from call(), chosen once by kind at construction.
 * MediaPickerController.pickMedia uses kind 0 as its fallback source when the activity is not a
 * LifecycleOwner.
 */
package app.media.picker;

import java.util.concurrent.Callable;

import event.EmptyMarker;

/**
 * Kind 0 yields EmptyMarker.INSTANCE. Any other kind yields Kotlin's emptyList().
 */
public final class SingletonCallable implements Callable {
    public final int kind;

    public SingletonCallable(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                return EmptyMarker.INSTANCE;
            default:
                return kotlin.collections.CollectionsKt.emptyList();
        }
    }
}
