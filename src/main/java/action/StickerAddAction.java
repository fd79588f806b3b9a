package action;

import app.diagnostics.Logger2;
import app.ocr.AldaTroEventForwarder;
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
            AldaTroEventForwarder impl = (AldaTroEventForwarder) this;
            Logger2.debug("MP_LS_FragmentAction", "onRequestStickerAdd()");
            DetailController detailController = impl.aldaTro;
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
                // The sticker's fitType is set to 1 (not from the recent list) before it is added to the drawer.
                sticker.fitType = 1;
                drawerController.addSticker(sticker);
                // The drawer is dismissed, as after any other added sticker.
                MediaUtils.updateValue(drawerController.mainViewModel.dismissEvent, Boolean.TRUE);
            }
            // The location search closes even when no sticker fragment exists.
            detailController.finishLocationSearchFragment2();
        }
    }
}
