/*
 * Reacts to repository state updates for the controller's media item. An ID_ASSIGNED action moves
 * the subscription to the item's new id, with a fresh ItemChangedHandler. Any other action
 * refreshes decorations and the image only when the update is for the same item, the fragment is
 * still added and the action is not a selection change.
 */
package app.aldatro;

import kotlin.Unit;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.camera.editor.DecorationCallback;
import app.diagnostics.Logger2;
import com.linecorp.line.media.picker.subjects.param.ActionItemState;

import com.linecorp.line.common.PickerMediaItem;
import kotlin.jvm.internal.Intrinsics;

public final class ItemChangedHandler extends bt.o_2 implements at.l_2 {
    public final DecorationEditController controller;

    public ItemChangedHandler(DecorationEditController controller) {
        super(1);
        this.controller = controller;
    }

    @Override
    public final Object c(Object event) {
        ActionItemState itemParam = (ActionItemState) event;
        Intrinsics.checkNotNullExpressionValue(itemParam, "it");
        DecorationEditController ctrl = this.controller;
        ctrl.getClass();
        if (itemParam.getAction() != ActionItemState.ActionType.ACTION_ITEM_ID_ASSIGNED) {
            PickerMediaItem newItem = itemParam.getMediaItem();
            Fragment targetFragment = ctrl.fragmentRef.get();
            // The fragment reference may be empty; only a present but detached fragment blocks the
            // update.
            if (ctrl.mediaItem.id != newItem.id || (targetFragment != null && !targetFragment.isAdded()) || itemParam.getAction() == ActionItemState.ActionType.ACTION_ITEM_SELECTION_CHANGED) {
                Logger2.debug("DecorationEditControl", "onItemChanged: returned");
            } else {
                ctrl.mediaItem = newItem;
                // itemHeight holds the editRevision last applied. Decorations are reloaded only
                // when it changed, for example a stored 3 and an incoming 4.
                if (newItem.editRevision != ctrl.itemHeight) {
                    ctrl.decorationHandler.setDecorations(newItem.decorationList);
                }
                Drawable d;
                // itemWidth holds the last drawableRevision. The cached drawable is reused only
                // when that revision is unchanged and a drawable exists; otherwise the progress
                // bar is shown and the original image reloaded.
                if (ctrl.mediaItem.drawableRevision == ctrl.itemWidth && (d = ctrl.loadedDrawable) != null) {
                    ctrl.applyDrawable(d);
                } else {
                    View progressBar = ctrl.progressBar;
                    if (progressBar != null) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    ctrl.loadOriginalImage();
                }
                PickerMediaItem current = ctrl.mediaItem;
                // Both revisions are recorded after the checks, so the next update compares
                // against this item.
                ctrl.itemWidth = current.drawableRevision;
                ctrl.itemHeight = current.editRevision;
            }
        } else {
            long newId = itemParam.getMediaItem().id;
            ctrl.subscription.g();
            hr.h_2 itemStream = ctrl.mediaContext.repository.getItemObservable(newId);
            ItemChangedHandler handler = new ItemChangedHandler(ctrl);
            DecorationCallback callback = new DecorationCallback(2, handler);
            ctrl.subscription = itemStream.i(callback);
        }
        return Unit.INSTANCE;
    }
}
