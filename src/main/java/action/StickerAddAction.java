package action;

import diagnostics.Logger;
import handler.StickerAddActionImpl;
import kotlin.jvm.internal.Intrinsics;
import app.mediaedit.DetailController;
import app.aldatro.MediaUtils;
import app.editor.params.EditorEvent;
import app.sticker.StickerDrawerController;
import app.sticker.StickerFragment;

import com.linecorp.line.media.picker.fragment.sticker.model.Sticker;

public class StickerAddAction implements Action{
    @Override
    public final void handle(EditorEvent editorEvent) {
        // Only ordinal 47 is handled; every other event is ignored.
        if (editorEvent.type.ordinal() == 47) {
            Sticker sticker = (Sticker) editorEvent.payload;
            StickerAddActionImpl impl = (StickerAddActionImpl) this;
            Logger.debug("MP_LS_FragmentAction", "onRequestStickerAdd()");
            DetailController detailController = impl.detailController;
            StickerFragment stickerFragment = detailController.stickerFragment;
            if (stickerFragment != null) {
                Intrinsics.checkNotNullParameter(sticker, "sticker");
                StickerDrawerController drawerController = stickerFragment.stickerDrawerViewController;
                // Mirrors a lateinit read: it throws if the drawer controller has not been set up
                // yet.
                if (drawerController == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("stickerDrawerViewController");
                    throw null;
                }
                // The sticker's state is set to 1 before it is added to the drawer.
                sticker.state = 1;
                drawerController.addSticker(sticker);
                // Marks the editor as having unsaved changes.
                MediaUtils.updateValue(drawerController.viewModel.hasChanges, Boolean.TRUE);
            }
            // The drawer is hidden even when no sticker fragment exists.
            detailController.hideStickerDrawer();
        }
    }
}
