package action;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.m0_2;

import analytics.AnalyticsTracker;
import controller.BucketLoadCallback;
import picker.controller.MediaPickerController;
import diagnostics.Logger;
import app.media.external.CameraOptions;
import app.media.external.ExternalPickerLauncher;
import app.media.external.MediaExternalDelegate;
import gallery.BucketMediaLoader;
import app.gallery.folder.MediaGridFragment;
import handler.GridFragmentActionImpl;
import app.media.MediaItemManager;
import app.mediaedit.DetailController;
import app.aldatro.MediaUtils;
import app.editor.params.EditorEvent;
import app.editor.params.MediaIndexParam;
import app.editor.params.MediaItemFlagParam;
import app.editor.params.MediaItemIndexParam;
import app.media.picker.PickerSession;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.picker.base.item.InstanceTypeItemList;
import com.linecorp.line.media.picker.base.item.MediaItemList;
import com.linecorp.line.media.picker.fragment.main.MediaHeaderController;
import com.linecorp.line.media.picker.model.MediaBucket;
import com.linecorp.lorlevik.R;

import java.util.Collection;

/**
 * Casts itself to GridFragmentActionImpl in every branch, so only instances of that subclass can
 * handle these events.
 */
public class GridFragmentAction implements Action {
    @Override
    public final void handle(EditorEvent editorEvent) {
        // Event types are matched by their ordinal
        int ordinal = editorEvent.type.ordinal();
        Object payload = editorEvent.payload;
        // Branches match ordinals, not enum names, so reordering the event type constants changes
        // which branch runs.
        switch (ordinal) {
            case 0: {
                MediaItemIndexParam param = (MediaItemIndexParam) payload;
                PickerMediaItem item = param.item;
                GridFragmentActionImpl impl = (GridFragmentActionImpl) this;
                int position = param.position;
                Logger.debug("MP_GridFragmentAction", "onClickItem() position:" + position + ", " + item.toLogString());
                MediaPickerController controller = impl.controller;
                MediaItemList itemList = controller.mediaItemList;
                // With no item list the selection is skipped, but the analytics event below is
                // still sent.
                if (itemList != null) {
                    controller.selectItem(itemList, position);
                }
                ((AnalyticsTracker) MediaUtils.getComponent(controller.activity, AnalyticsTracker.KEY)).sendEvent("Gallery", "Picker", "thumbnail", null, null);
                break;
            }

            case 1: {
                MediaItemFlagParam param = (MediaItemFlagParam) payload;
                PickerMediaItem item = param.item;
                GridFragmentActionImpl impl = (GridFragmentActionImpl) this;
                boolean isChecked = param.isChecked;
                Logger.debug("MP_GridFragmentAction", "onClickCheckBox() isChecked:" + isChecked + ", " + item.toLogString());
                // Unchecking does nothing here; only checking adds the item, and only when the
                // validator allows it.
                if (isChecked) {
                    PickerSession session = impl.session;
                    if (session.validator.canSelect(item)) {
                        session.itemManager.add(item);
                        DetailController detailController = impl.controller;
                        MediaItemList itemList = detailController.mediaItemList;
                        // The item is already in the item manager at this point; a null list only
                        // skips opening it.
                        if (itemList == null) {
                            break;
                        }
                        detailController.selectItem(itemList, param.position);
                    }
                }
                break;
            }

            case 2: {
                GridFragmentActionImpl impl = (GridFragmentActionImpl) this;
                Logger.debug("MP_GridFragmentAction", "onClickCamera()");
                CameraOptions.Config options = CameraOptions.DEFAULT;
                MediaPickerController controller = impl.controller;
                Logger.debug("MP_DetailController", "startCamera(): options=" + options);
                controller.delegates.externalDelegate.startCamera(options);
                ((AnalyticsTracker) MediaUtils.getComponent(controller.activity, AnalyticsTracker.KEY)).sendEvent("Gallery", "Picker", "camera", null, null);
                break;
            }

            case 3: {
                MediaIndexParam param = (MediaIndexParam) payload;
                int initialIndex = param.initialIndex;
                GridFragmentActionImpl impl = (GridFragmentActionImpl) this;
                Logger.debug("MP_GridFragmentAction",
                        m0_2.e("onClickEffect() initialIndex:", initialIndex, ", isJustEffectMode:").append(param.isJustEffectMode).toString());
                Collection<PickerMediaItem> items = impl.session.itemManager.items.values();
                // The effect screen is not opened when nothing is selected.
                if (items.isEmpty()) {
                    break;
                }
                InstanceTypeItemList list = new InstanceTypeItemList(items);
                impl.controller.startEffect(list, initialIndex, null, null);
                break;
            }

            case 4: {
                String text = (String) payload;
                GridFragmentActionImpl impl = (GridFragmentActionImpl) this;
                Logger.debug("MP_GridFragmentAction", "onClickSend()");
                // The last argument separates a plain click (false) from a long click (true).
                impl.controller.send(null, text, false);
                break;
            }

            case 5: {
                String text = (String) payload;
                GridFragmentActionImpl impl = (GridFragmentActionImpl) this;
                Logger.debug("MP_GridFragmentAction", "onLongClickSend()");
                impl.controller.send(null, text, true);
                break;
            }

            case 6: {
                MediaBucket bucket = (MediaBucket) payload;
                GridFragmentActionImpl impl = (GridFragmentActionImpl) this;
                Logger.debug("MP_GridFragmentAction", "onClickBucket() " + bucket);
                MediaPickerController controller = impl.controller;
                Logger.debug("MP_LineMediaPicker", "changeBucket() " + bucket.displayName);
                MediaGridFragment gridFragment = controller.gridFragment;
                // Without a grid fragment no reload happens, but onBucketChanged is still called.
                if (gridFragment != null) {
                    gridFragment.currentBucket = bucket;
                    MediaHeaderController header = gridFragment.headerController;
                    header.bucketNameView.setText(bucket.displayName);
                    header.refresh();
                    gridFragment.headerController.hideBucketList();
                    // Old thumbnails are cleared and the list scrolled to the top before the new
                    // bucket loads.
                    gridFragment.gridAdapter.clear();
                    gridFragment.gridView.scrollToPosition(0);
                    // 8 is View.GONE and 0 is View.VISIBLE: grid and empty view are hidden and the
                    // loading view is shown until loading finishes.
                    gridFragment.gridView.setVisibility(8);
                    gridFragment.emptyView.setVisibility(8);
                    gridFragment.loadingView.setVisibility(0);
                    // The loader is created on first use and reused for every later bucket change.
                    if (controller.bucketLoader == null) {
                        MediaGridFragment fragment = controller.gridFragment;
                        BucketLoadCallback callback = new BucketLoadCallback(controller);
                        AppCompatActivity activity = controller.activity;
                        PickerSession session = controller.session;
                        controller.bucketLoader = new BucketMediaLoader(activity, session, fragment, callback);
                    }
                    BucketMediaLoader loader = controller.bucketLoader;
                    long bucketId = bucket.id;
                    // A bucket id of Long.MIN_VALUE means "all media" instead of a single bucket.
                    if (bucketId == Long.MIN_VALUE) {
                        loader.loadAll();
                    } else {
                        loader.loadBucket(bucketId);
                    }
                }
                controller.onBucketChanged();
                break;
            }

            case 7: {
                GridFragmentActionImpl impl = (GridFragmentActionImpl) this;
                Logger.debug("MP_GridFragmentAction", "onClickExternalPicker()");
                MediaPickerController controller = impl.controller;
                Logger.debug("MP_LineMediaPicker", "startExternalPicker()");
                MediaExternalDelegate externalDelegate = controller.delegates.externalDelegate;
                Logger.debug("MediaExternalDelegate", "startExternalPicker()");
                // The launcher is handed to the confirmation dialog instead of being started
                // directly.
                externalDelegate.showConfirmDialog(R.string.gallery_do_you_launch_apps, new ExternalPickerLauncher(externalDelegate));
                ((AnalyticsTracker) MediaUtils.getComponent(controller.activity, AnalyticsTracker.KEY)).sendEvent("Gallery", "Picker", "allphotos_openfrom", null, null);
                break;
            }

            case 8: {
                GridFragmentActionImpl impl = (GridFragmentActionImpl) this;
                Logger.debug("MP_GridFragmentAction", "onClickCancel()");
                MediaPickerController controller = impl.controller;
                MediaGridFragment gridFragment = controller.gridFragment;
                if (gridFragment != null) {
                    gridFragment.headerController.hideBucketList();
                    PickerSession session = controller.session;
                    // The selection is cleared only when the session options ask for it, and only
                    // if it holds items.
                    if (session.options.clearSelectionOnCancel) {
                        MediaItemManager itemManager = session.itemManager;
                        if (!itemManager.items.isEmpty()) {
                            itemManager.clear();
                        }
                    }
                }
                // Back is pressed even when there is no grid fragment.
                controller.activity.onBackPressed();
                break;
            }

            // Ordinals not listed above are ignored.
            default:
                break;
        }
    }
}
