package app.consume;

import android.app.Activity;

import com.linecorp.line.common.PickerMediaItem;

import event.EmptyMarker;

/**
 * Takes the result of a selected item's preparation (MediaPickerController.pickMedia), by kind.
 * Kind 5: the step that waited on it goes on (ItemSelectionStep's emitter; the item manager, which
 * starts the preparation on selection, hands none).
 */
public final class SelectionResultConsumer implements kr.b_2 {
    public final int kind;
    public final Activity activity;
    public final PickerMediaItem item;
    public final Object emitter;

    public SelectionResultConsumer(int kind, Activity activity, PickerMediaItem item, Object emitter) {
        this.kind = kind;
        this.activity = activity;
        this.item = item;
        this.emitter = emitter;
    }

    @Override
    public void b(Object result) {
        if (emitter != null) {
            ((qr.b_2.a_2) emitter).a(EmptyMarker.INSTANCE);
        }
    }
}
