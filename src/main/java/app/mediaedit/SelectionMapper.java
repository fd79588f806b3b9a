/*
 * Three mapping steps for DetailController, chosen by kind. Kind 0 turns a list into the media
 * fragment result for the activity. Kind 1 sends the whole selection through the processor's
 * pickMedia when the video-edit conditions hold; otherwise it emits EmptyMarker.INSTANCE so the
 * chain goes on. Any other kind wraps a MediaPickerCallback of kind 7 over the controller and the
 * list.
 */
package app.mediaedit;

import androidx.appcompat.app.AppCompatActivity;
import event.EmptyMarker;
import app.media.metrics.MediaPickerCallback;
import app.media.picker.PickerSession;
import app.media4.MediaFragmentHelper;
import app.aldatro.MediaUtils;

import com.google.android.gms.internal.measurement.d1_2;
import com.linecorp.line.common.PickerMediaItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class SelectionMapper implements kr.c_2 {
    public final int kind;
    public final DetailController owner;

    public SelectionMapper(DetailController detailController, int i) {
        this.kind = i;
        this.owner = detailController;
    }

    @Override
    public final Object apply(Object obj) {
        int action = kind;
        DetailController controller = owner;
        switch (action) {
            case 0: {
                List list = (List) obj;
                return MediaFragmentHelper.createMediaFragmentResult(controller.activity, list);
            }
            case 1: {
                EmptyMarker marker = (EmptyMarker) obj;
                PickerSession session = controller.pickerSession;
                Collection<PickerMediaItem> selectedItems = session.repository.selectedItems.values();
                PickerSession requestSession = controller.pickerSession;
                // Same gate as kind 0 of MediaSelectionLoader: skipVideoEdit off, at least one
                // item of media type 1, and some editable media or d1_2.J on the session. When it
                // passes, the pick covers every selected item, not only videos.
                if (!requestSession.requestParams.skipVideoEdit) {
                    session.repository.getClass();
                    boolean hasVideoItem = false;
                    for (PickerMediaItem item : selectedItems) {
                        if (item.getMediaType() == 1) {
                            hasVideoItem = true;
                            break;
                        }
                    }
                    // Example: a selection of photos only returns the marker here without any
                    // editability check.
                    if (!hasVideoItem) {
                        return hr.h_2.f(EmptyMarker.INSTANCE);
                    }
                    if (MediaUtils.anyEditableMedia(selectedItems) || d1_2.J(requestSession)) {
                        AppCompatActivity activity = controller.activity;
                        return session.processor.pickMedia(activity, selectedItems);
                    }
                }
                return hr.h_2.f(EmptyMarker.INSTANCE);
            }
            default: {
                ArrayList list = (ArrayList) obj;
                controller.getClass();
                MediaPickerCallback callback = new MediaPickerCallback(controller, 7, list);
                return new qr.b_2<>(callback);
            }
        }
    }
}
