/*
 * Inflates the selected-items box from its ViewStub in the picker base view when b is called. It
 * wires touch dispatch, sets the background, and returns the inflated view.
 */
package app.gallery.folder;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;

import com.linecorp.line.media.picker.fragment.contents.MediaPickerMainSelectedItemsBoxFrameLayout;
import com.linecorp.lorlevik.R;

public final class SelectedItemsBoxInflater
extends bt.o_2
implements at.a_2 {
    public final SelectedItemsBox host;

    public SelectedItemsBoxInflater(SelectedItemsBox selectedItemsBox) {
        super(0);

        host = selectedItemsBox;
    }

    @Override
    public final Object b() {
        final SelectedItemsBox selectedItemsBox = host;

        // view stub: media_picker_selected_items_box
        final ViewStub stub = selectedItemsBox.pickerBaseView.findViewById(
            R.id.media_picker_selected_items_box
        );
        // ViewStub.inflate replaces the stub in its parent, so a second call throws
        // IllegalStateException because the stub no longer has a parent.
        final View view = stub.inflate();

        // The box's selectionObserver is registered as the dispatch-touch listener only when the
        // layout root is a MediaPickerMainSelectedItemsBoxFrameLayout; any other root gets no such
        // listener.
        if (view instanceof MediaPickerMainSelectedItemsBoxFrameLayout) {
            ((MediaPickerMainSelectedItemsBoxFrameLayout) view).setDispatchTouchEventListener(
                    selectedItemsBox.selectionObserver
            );
        }

        // This context and the colour resource defaultSub2NeutralFill are passed to a3.a_2.b_2.a,
        // and its result becomes the box background.
        final Context context = selectedItemsBox.pickerBaseView.getContext();
        Object lock = a3.a_2.a;

        // background color: defaultSub2NeutralFill
        view.setBackgroundColor(
            a3.a_2.b_2.a(context, R.color.defaultSub2NeutralFill)
        );
        return view;
    }
}
