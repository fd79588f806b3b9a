/*
 * One OnClickListener class serving several click targets: kind picks the branch, and target is
 * cast to the type that branch expects. Kind 0 runs an optional Function0, kind 1 fades out the
 * tooltip of a SelectedItemsBox, kind 2 selects the LINE sticker tab and the default branch posts
 * a go-back event to a debug view model.
 */
package media.picker.listeners;

import android.view.View;

import app.debug.DebugEventViewModel;
import app.gallery.folder.SelectedItemsBox;
import app.sticker.StickerLayerBinder;
import app.sticker.StickerSource;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import com.linecorp.line.media.picker.fragment.common.view.AldaTroDetailHeaderView;
import com.linecorp.line.media.picker.fragment.contents.MediaPickerTooltipView;
import com.linecorp.lorlevik.debug.DebugEvent;
import com.linecorp.lorlevik.debug.ChannelDebugView;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Kind and target must agree; for example, kind 2 with a target that is not a
     * StickerLayerBinder throws ClassCastException when clicked.
     */
    public final int kind;
    public final Object target;

    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                Function0 action = (Function0) target;
                int flags = AldaTroDetailHeaderView.DEFAULT_FLAGS;
                // A null action makes the click a no-op.
                if (action != null) {
                    action.invoke();
                    return;
                }
                return;
            case 1:
                SelectedItemsBox selectedItemsBox = (SelectedItemsBox) target;
                Intrinsics.checkNotNullParameter(selectedItemsBox, "this$0");
                MediaPickerTooltipView tooltipView = selectedItemsBox.tooltipView;
                // If no tooltip view is attached, nothing happens.
                if (tooltipView != null) {
                    tooltipView.fadeOut();
                    return;
                }
                return;
            case 2:
                StickerLayerBinder stickerLayerBinder = (StickerLayerBinder) target;
                Intrinsics.checkNotNullParameter(stickerLayerBinder, "this$0");
                StickerSource stickerSource = StickerSource.LINE_STICKER;
                // The tab choice goes through the binder's view model, not straight to the view.
                stickerLayerBinder.stickerLayerViewModel.selectTab(stickerSource);
                return;
            case 3:
                android.support.v4.media.a_2.c(target);
                Intrinsics.checkNotNullParameter(null, "this$0");
                throw null;
            // Covers kind 4 and any other value not listed above, negative ones included.
            default:
                ChannelDebugView channelDebugView = (ChannelDebugView) target;
                int index = ChannelDebugView.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(channelDebugView, "this$0");
                DebugEventViewModel debugEventViewModel = channelDebugView.debugViewModel;
                // Without a debug view model the click is ignored.
                if (debugEventViewModel != null) {
                    debugEventViewModel.postEvent(DebugEvent.GoBackEvent.INSTANCE);
                    return;
                }
                return;
        }
    }
}
