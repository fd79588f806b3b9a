/*
 * Fills a lifecycle observer scope for one StickerDrawerController. On start,
 * LifecycleStartListener adds the controller's stickerLayoutHelper to its pickerModule; on stop,
 * LifecycleStopListener removes it. Each start/stop cycle therefore registers the helper once and
 * unregisters it once.
 */
package app.sticker;

import androidx.lifecycle.Lifecycle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import com.linecorp.line.picker.util.lifecycle.LifecycleDslBuilder;

public final class StickerLayerLifecycleBinder extends Lambda implements Function1 {
    public final StickerDrawerController controller;

    public StickerLayerLifecycleBinder(StickerDrawerController stickerDrawerController) {
        super(1);
        this.controller = stickerDrawerController;
    }

    @Override
    public final Object invoke(Object obj) {
        LifecycleDslBuilder lifecycleObserverScope = (LifecycleDslBuilder) obj;
        // The argument must be a non-null LifecycleDslBuilder; it is the receiver scope in which
        // the start and stop callbacks are declared.
        Intrinsics.checkNotNullParameter(lifecycleObserverScope, "$this$createLifecycleObserver");
        Lifecycle.Event event = Lifecycle.Event.ON_START;
        LifecycleStartListener lifecycleStartListener = new LifecycleStartListener(this.controller);
        // Registration follows the start event, so the helper receives picker events only while
        // the owner is started.
        lifecycleObserverScope.onStart(lifecycleStartListener);
        event = Lifecycle.Event.ON_STOP;
        LifecycleStopListener lifecycleStopListener = new LifecycleStopListener(this.controller);
        // Removal on stop balances the add made on start.
        lifecycleObserverScope.onStop(lifecycleStopListener);
        return Unit.INSTANCE;
    }
}
