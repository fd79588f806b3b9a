package action;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.picker.base.item.InstanceTypeItemList;

import app.editor.params.EditorEvent;
import app.mediaedit.DetailController;
import app.ocr.AldaTroRelay;

/**
 * Handles picker events. It casts this to AldaTroRelay, so only an instance that is also a
 * AldaTroRelay can handle cases 37 and 38.
 */
public class MediaPickerEventHandler implements Action {
    @Override
    public final void handle(EditorEvent event) {
        Object obj = event.payload;
        // Dispatch uses the enum ordinal, so reordering the event type constants changes which
        // case runs.
        int id = event.type.ordinal();
        switch (id) {
            case 37: {
                if (obj != null) {
                    PickerMediaItem item = (PickerMediaItem) obj;
                    DetailController controller = ((AldaTroRelay) this).aldaTro;

                    // With isEnabledSkipConfirm set, the item is sent at once. Otherwise the crop screen
                    // closes and a detail screen opens on a one-item list at index 0.
                    if (controller.shouldStartCameraEditor(item)) {
                        if (controller.pickerParams.isEnabledSkipConfirm) {
                            controller.sendSelectedItem(item);
                        } else {
                            controller.finishCropFragment2();
                            controller.startDetailFragment2(new InstanceTypeItemList(item), 0, (String) null, (String) null);
                        }
                    } else {
                        controller.finishCropFragment2();
                    }
                }

                break;
            }

            case 38: {
                ((AldaTroRelay) this).aldaTro.isReady();
                break;
            }
        }
    }
}
