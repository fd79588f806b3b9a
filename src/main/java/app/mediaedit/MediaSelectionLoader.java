/*
 * Two steps of DetailController's selection flow, chosen by kind, plus a consumer that shows the
 * results. Kind 0 decides whether the selected videos must go through the editor. It returns
 * either an immediate empty list, a placeholder result or a PickerLaunchTask over the editable
 * items. Any other kind gathers edited image items that still lack an edit result, writes them out
 * with MediaFileCreator when there are any, and passes the result through ConverterHub kind 15. b
 * opens the detail view on the returned list and then clears the session's pending flag.
 */
package app.mediaedit;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import event.EmptyMarker;
import app.selection.ConverterHub;
import app.diagnostics.Logger2;
import app.media.MediaItemManager;
import app.media.picker.EmptyCallable;
import app.media.picker.MediaFileCreator;
import app.media.picker.MediaPickerController;
import app.media.picker.PickerLaunchTask;
import app.media.picker.PickerSession;
import app.media.picker.SingletonCallable;
import app.aldatro.MediaUtils;

import com.google.android.gms.internal.measurement.d1_2;
import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.picker.base.item.InstanceTypeItemList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public final class MediaSelectionLoader implements kr.c_2, kr.b_2 {
    public final int kind;
    public final DetailController owner;

    public MediaSelectionLoader(DetailController detailController, int i) {
        this.kind = i;
        this.owner = detailController;
    }

    @Override
    public final Object apply(Object obj) {
        int action = kind;
        DetailController controller = owner;
        switch (action) {
            case 0: {
                EmptyMarker marker = (EmptyMarker) obj;
                controller.getClass();
                PickerSession session = controller.pickerSession;
                ArrayList list = new ArrayList<>(session.repository.selectedItems.values());
                PickerSession requestSession = controller.pickerSession;
                // The editor path needs three conditions: skipVideoEdit off, at least one item of
                // media type 1, and either some editable media or d1_2.J on the session. If any of
                // them is missing, an empty list is returned at once.
                if (!requestSession.requestParams.skipVideoEdit) {
                    Collection<PickerMediaItem> selectedItems = session.repository.selectedItems.values();
                    boolean hasVideoItem = false;
                    for (PickerMediaItem item : selectedItems) {
                        if (item.getMediaType() == 1) {
                            hasVideoItem = true;
                            break;
                        }
                    }
                    if (hasVideoItem && (MediaUtils.anyEditableMedia(list) || d1_2.J(requestSession))) {
                        AppCompatActivity activity = controller.activity;
                        MediaPickerController processor = session.processor;
                        processor.getClass();
                        Logger2.log("MP_FileManager", "editVideo() size:" + list.size());
                        // An activity that is not a LifecycleOwner gets an EmptyCallable instead of the
                        // launch task.
                        if (!(activity instanceof LifecycleOwner)) {
                            EmptyCallable emptyCallable = new EmptyCallable();
                            return new qr.g_2<>(emptyCallable);
                        }
                        ArrayList editableItems;
                        // When d1_2.J holds for the processor config, every selected item goes to
                        // the editor; otherwise only items that are both video and editable do.
                        // Example: a selection of an editable video, a photo and a non-editable
                        // video yields one item.
                        if (d1_2.J(processor.config)) {
                            editableItems = list;
                        } else {
                            editableItems = new ArrayList<>();
                            for (Object element : list) {
                                PickerMediaItem item = (PickerMediaItem) element;
                                if (item.isVideo() && MediaUtils.isEditableMedia(item)) {
                                    editableItems.add(element);
                                }
                            }
                        }
                        // When nothing is left to edit, the step returns SingletonCallable(1)
                        // instead of launching.
                        if (editableItems.isEmpty()) {
                            SingletonCallable singletonCallable = new SingletonCallable(1);
                            return new qr.g_2<>(singletonCallable);
                        }
                        // The capacity equals the full selection size; the list itself starts
                        // empty and the launch task fills it.
                        ArrayList results = new ArrayList<>(list.size());
                        PickerLaunchTask launchTask = new PickerLaunchTask(processor, editableItems, activity, activity, results);
                        return new qr.b_2<>(launchTask);
                    }
                }
                return hr.h_2.f(new ArrayList<>());
            }
            default: {
                EmptyMarker marker = (EmptyMarker) obj;
                controller.getClass();
                Logger2.log("MP_DetailController", "saveImageCacheCandidates() selectedItemsOnly:true");
                PickerSession session = controller.pickerSession;
                MediaItemManager repository = session.repository;
                ArrayList list = new ArrayList<>();
                HashMap<Long, PickerMediaItem> imageCacheItems = repository.editedItems;
                // Only selected items that have an entry in editedItems under the same id, and
                // whose cached copy has no edit result, are saved. Example: selected ids 1, 2 and
                // 3, with edited entries for 2 (no result) and 3 (has result), yields only the
                // entry for 2.
                if (!imageCacheItems.isEmpty()) {
                    for (PickerMediaItem item : repository.selectedItems.values()) {
                        PickerMediaItem cachedItem = imageCacheItems.get(item.id);
                        if (cachedItem != null && !cachedItem.hasEditResult()) {
                            list.add(cachedItem);
                        }
                    }
                }
                hr.h_2 single;
                // An empty candidate list skips file creation but still goes through the same
                // converter, so both paths give the same shape of result.
                if (list.isEmpty()) {
                    single = hr.h_2.f(new ArrayList<>());
                } else {
                    MediaPickerController processor = session.processor;
                    processor.getClass();
                    Logger2.log("MP_FileManager", "saveImageCacheFiles() size:" + list.size());
                    MediaFileCreator fileCreator = new MediaFileCreator(processor, list, controller.activity);
                    single = new qr.b_2<>(fileCreator);
                }
                ConverterHub converter = new ConverterHub(15);
                return new qr.l_2<>(single, converter);
            }
        }
    }

    @Override
    public final void b(Object obj) {
        ArrayList list = (ArrayList) obj;
        DetailController controller = owner;
        controller.getClass();
        // Navigation starts at index 0, and pending is cleared only after navigateToItem returns.
        controller.navigateToItem(new InstanceTypeItemList(list), 0);
        controller.pickerSession.pendingFlag.pending = false;
    }
}
