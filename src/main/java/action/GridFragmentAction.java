/*
 * Routes media-grid UI events to the picker controller, picking the branch by the event type's
 * ordinal and casting the payload to the type that branch expects. The controller is reached
 * through the subclass's tracker field, and the current selection through fragmentStarter's
 * repository map, which the checkbox and effect branches share. Thumbnail clicks and checked boxes
 * open an item; the effect branch opens the editor on the selected items; send, camera,
 * external-picker and bucket branches act through the controller and its grid fragment. Thumbnail,
 * camera and external-picker clicks also record an analytics event through the app-settings
 * component.
 */
package action;

import android.view.View;
import androidx.appcompat.app.AppCompatActivity;

import diagnostics.Logger;
import app.media.external.CameraOptions;
import app.media.external.ExternalPickerLauncher;
import app.media.external.MediaExternalDelegate;
import app.gallery.folder.GalleryBucketMenuFragment;
import app.gallery.folder.MediaGridFragment;
import app.media.MediaItemManager;
import app.mediaedit.DetailController;
import app.aldatro.MediaUtils;
import app.editor.params.EditorEvent;
import app.editor.params.MediaIndexParam;
import app.editor.params.MediaItemFlagParam;
import app.editor.params.MediaItemIndexParam;
import app.media.picker.PickerSession;
import app.ocr.AldaTroCallbackPair;
import app.plugin.AppSettingsStore;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.picker.base.item.InstanceTypeItemList;
import com.linecorp.line.media.picker.base.item.MediaItemList;
import com.linecorp.line.media.picker.model.MediaBucket;
import com.linecorp.lorlevik.R;

import java.util.Collection;

import media.picker.fragment.MediaPickerFragmentBase;

/**
 * Casts itself to AldaTroCallbackPair in every branch, so only instances of that subclass can
 * handle these events.
 */
public class GridFragmentAction implements Action {
    /**
     * Ordinals 0 through 8 are handled; any other ordinal reaches default and does nothing.
     */
    @Override
    public final void handle(EditorEvent editorEvent) {
        // Event types are matched by their ordinal
        int ordinal = editorEvent.type.ordinal();
        Object payload = editorEvent.payload;
        switch (ordinal) {
            case 0: {
                // A thumbnail click needs a MediaItemIndexParam payload; any other payload type
                // throws ClassCastException here.
                MediaItemIndexParam param = (MediaItemIndexParam) payload;
                PickerMediaItem item = param.item;
                AldaTroCallbackPair impl = (AldaTroCallbackPair) this;
                int position = param.index;
                Logger.debug("MP_GridFragmentAction", "onClickItem() position:" + position + ", " + item.describe());
                MediaPickerFragmentBase controller = impl.tracker;
                MediaItemList itemList = controller.itemList;
                // With no item list yet, navigation is skipped, but the thumbnail analytics event
                // is still recorded.
                if (itemList != null) {
                    controller.navigateToItem(itemList, position);
                }
                MediaUtils.getComponent(controller.activity, AppSettingsStore.KEY).trackEvent("Gallery", "Picker", "thumbnail", null, null);
                break;
            }

            case 1: {
                MediaItemFlagParam param = (MediaItemFlagParam) payload;
                PickerMediaItem item = param.item;
                AldaTroCallbackPair impl = (AldaTroCallbackPair) this;
                boolean isChecked = param.flag;
                Logger.debug("MP_GridFragmentAction", "onClickCheckBox() isChecked:" + isChecked + ", " + item.describe());
                // Unchecking does nothing here; checking goes on only when the grid's selection
                // took the item (the grid selects it, with its checks, before posting).
                if (isChecked) {
                    PickerSession session = impl.fragmentStarter;
                    // Only an item whose id is a key in the session's selection map is opened; an
                    // id the selection does not hold leaves the grid as it is.
                    if (session.repository.selectedItems.containsKey(item.id)) {
                        DetailController detailController = impl.tracker;
                        MediaItemList itemList = detailController.itemList;
                        if (itemList == null) {
                            // This break leaves the whole switch, so a missing list ends the
                            // checkbox handling silently.
                            break;
                        }
                        detailController.navigateToItem(itemList, param.index);
                    }
                }
                break;
            }

            case 2: {
                AldaTroCallbackPair impl = (AldaTroCallbackPair) this;
                Logger.debug("MP_GridFragmentAction", "onClickCamera()");
                // The camera always starts with the default options; the second log line uses the
                // controller's tag, not this class's.
                CameraOptions.Config options = CameraOptions.DEFAULT;
                MediaPickerFragmentBase controller = impl.tracker;
                Logger.debug("MP_DetailController", "startCamera(): options=" + options);
                controller.pickerSession.externalDelegate.startCamera(options);
                MediaUtils.getComponent(controller.activity, AppSettingsStore.KEY).trackEvent("Gallery", "Picker", "camera", null, null);
                break;
            }

            case 3: {
                MediaIndexParam param = (MediaIndexParam) payload;
                int initialIndex = param.index;
                AldaTroCallbackPair impl = (AldaTroCallbackPair) this;
                Logger.debug("MP_GridFragmentAction",
                        new StringBuilder("onClickEffect() initialIndex:").append(initialIndex).append(", isJustEffectMode:").append(param.flag).toString());
                // The editor works on the current selection, not on the whole bucket, so with zero
                // selected items nothing opens.
                Collection<PickerMediaItem> items = impl.fragmentStarter.repository.selectedItems.values();
                if (items.isEmpty()) {
                    break;
                }
                InstanceTypeItemList list = new InstanceTypeItemList(items);
                // The just-effect flag is only logged; the selection is wrapped into a new list
                // and initialIndex is the position in that list where the detail fragment starts.
                impl.tracker.startDetailFragment2(list, initialIndex, null, null);
                break;
            }

            case 4: {
                // Both send branches take the caption text as payload and differ only in the last
                // argument: false for a click, true for a long click.
                String text = (String) payload;
                AldaTroCallbackPair impl = (AldaTroCallbackPair) this;
                Logger.debug("MP_GridFragmentAction", "onClickSend()");
                impl.tracker.sendSelectedItems2(null, text, false);
                break;
            }

            case 5: {
                String text = (String) payload;
                AldaTroCallbackPair impl = (AldaTroCallbackPair) this;
                Logger.debug("MP_GridFragmentAction", "onLongClickSend()");
                impl.tracker.sendSelectedItems2(null, text, true);
                break;
            }

            case 6: {
                MediaBucket bucket = (MediaBucket) payload;
                AldaTroCallbackPair impl = (AldaTroCallbackPair) this;
                Logger.debug("MP_GridFragmentAction", "onClickBucket() " + bucket);
                MediaPickerFragmentBase controller = impl.tracker;
                Logger.debug("MP_LineMediaPicker", "changeBucket() " + bucket.name);
                MediaGridFragment gridFragment = controller.gridFragment;
                // Without a grid fragment no reload happens.
                if (gridFragment != null) {
                    // The new bucket is stored on the grid first, before the header title and the
                    // reload read it.
                    gridFragment.bucket = bucket;
                    GalleryBucketMenuFragment header = gridFragment.headerPresenter;
                    header.titleView.setText(bucket.name);
                    header.closeSubmenu();
                    // The list is scrolled to the top before the new bucket loads.
                    gridFragment.contentRecyclerView.scrollToPosition(0);
                    // The grid and empty view are hidden and the
                    // loading view is shown until loading finishes.
                    gridFragment.contentRecyclerView.setVisibility(View.GONE);
                    gridFragment.errorView.setVisibility(View.GONE);
                    gridFragment.progressBar.setVisibility(View.VISIBLE);
                    // The items are queried for the grid's bucket; Long.MIN_VALUE means "all
                    // media" instead of a single bucket.
                    controller.queryItems();
                }
                break;
            }

            case 7: {
                AldaTroCallbackPair impl = (AldaTroCallbackPair) this;
                Logger.debug("MP_GridFragmentAction", "onClickExternalPicker()");
                MediaPickerFragmentBase controller = impl.tracker;
                Logger.debug("MP_LineMediaPicker", "startExternalPicker()");
                // The external picker is not started directly: a confirmation dialog is shown with
                // an ExternalPickerLauncher built over the same delegate.
                MediaExternalDelegate externalDelegate = controller.pickerSession.externalDelegate;
                Logger.debug("MediaExternalDelegate", "startExternalPicker()");
                externalDelegate.showConfirmDialog(R.string.gallery_do_you_launch_apps, new ExternalPickerLauncher(externalDelegate));
                MediaUtils.getComponent(controller.activity, AppSettingsStore.KEY).trackEvent("Gallery", "Picker", "allphotos_openfrom", null, null);
                break;
            }

            case 8: {
                AldaTroCallbackPair impl = (AldaTroCallbackPair) this;
                Logger.debug("MP_GridFragmentAction", "onClickCancel()");
                MediaPickerFragmentBase controller = impl.tracker;
                MediaGridFragment gridFragment = controller.gridFragment;
                // The header submenu is closed only when a grid fragment exists; the activity's
                // back handling runs in both cases.
                if (gridFragment != null) {
                    gridFragment.headerPresenter.closeSubmenu();
                }
                controller.activity.onBackPressed();
                break;
            }

            default:
                break;
        }
    }
}
