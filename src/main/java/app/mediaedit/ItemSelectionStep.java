/*
 * Makes sure the picker has a selection before detail work goes on, and can also run a pick for a
 * single item. apply leaves an existing selection alone. With no selection, it tries to select
 * item, and it turns a null item or a rejected selection into an error result instead of throwing.
 * d runs the processor's pickMedia on this item alone and routes success and failure to the given
 * emitter through SelectionResultConsumer and CallbackDispatcher.
 */
package app.mediaedit;

import androidx.appcompat.app.AppCompatActivity;
import event.EmptyMarker;
import app.consume.SelectionResultConsumer;
import app.media.picker.MediaPickerController;
import app.media.MediaItemManager;
import common.errors.CheckedSessionException;

import color.space.CallbackDispatcher;

import com.linecorp.line.common.PickerMediaItem;

import java.util.Collections;
import java.util.List;

public final class ItemSelectionStep implements kr.c_2, hr.j_2 {
    public final DetailController owner;
    public final PickerMediaItem item;

    public ItemSelectionStep(DetailController detailController, PickerMediaItem pickerMediaItem) {
        this.owner = detailController;
        this.item = pickerMediaItem;
    }

    @Override
    public final Object apply(Object obj) {
        EmptyMarker marker = (EmptyMarker) obj;
        DetailController controller = owner;
        MediaItemManager repository = controller.pickerSession.repository;
        // A non-empty selection passes straight through, even when it does not contain item.
        if (repository.selectedItems.isEmpty()) {
            PickerMediaItem selectedItem = item;
            if (selectedItem == null) {
                RuntimeException error = new RuntimeException("selectedItems size:0, item:null");
                mr.a_2.e_2 errorSupplier = new mr.a_2.e_2<>(error);
                return new qr.d_2<>(errorSupplier);
            }
            // selectMediaItem2 reports a rejection with a negative return; any value of 0 or more
            // counts as selected.
            if (repository.selectMediaItem2(controller.activity, selectedItem, 1, true) < 0) {
                CheckedSessionException error = new CheckedSessionException("selectedItems size:0, item is not valid");
                mr.a_2.e_2 errorSupplier = new mr.a_2.e_2<>(error);
                return new qr.d_2<>(errorSupplier);
            }
        }
        return hr.h_2.f(EmptyMarker.INSTANCE);
    }

    @Override
    public final void d(qr.b_2.a_2 emitter) {
        DetailController controller = owner;
        MediaPickerController processor = controller.pickerSession.processor;
        processor.getClass();
        PickerMediaItem selectedItem = item;
        // singletonList gives an immutable one-element list and accepts a null item.
        List list = Collections.singletonList(selectedItem);
        AppCompatActivity activity = controller.activity;
        processor.pickMedia(activity, list).h(new SelectionResultConsumer(5, activity, selectedItem, emitter), new CallbackDispatcher(19, emitter));
    }
}
