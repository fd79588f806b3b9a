/*
 * Serves two roles. As a dispatch target it only null-checks a PlaybackEventListener. As a
 * subscribe handler it sets isRotated to the enabled flag on every selected picker item in a
 * DetailController's session, then emits one marker. For subscribe to work, source must be a
 * DetailController.
 */
package app.media.metrics;

import com.linecorp.line.common.PickerMediaItem;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.mediaedit.DetailController;
import events.Dispatcher;
import event.EmptyMarker;
import operators.EmitterSource;
import reactive.SubscribeHandler;

public final class SelectionCallback implements Dispatcher.Target, SubscribeHandler {
    public final Object source;
    public final boolean enabled;

    public SelectionCallback(Object source, boolean enabled) {
        this.source = source;
        this.enabled = enabled;
    }

    @Override
    public void dispatch(Object listener) {
        ((PlaybackEventListener) listener).getClass();
    }

    @Override
    public void subscribe(EmitterSource.Sink emitter) {
        // The linked map visits items in insertion order, and only the stored items are changed in
        // place.
        LinkedHashMap<Long, PickerMediaItem> items = ((DetailController) source).pickerSession.repository.selectedItems;
        Iterator<Map.Entry<Long, PickerMediaItem>> iterator = items.entrySet().iterator();
        while (iterator.hasNext()) {
            iterator.next().getValue().isRotated = enabled;
        }
        // The marker is emitted even when no items are selected, so subscribers still get a
        // completion signal.
        emitter.onNext(EmptyMarker.INSTANCE);
    }
}
