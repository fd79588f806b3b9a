/*
 * Callback run when a sticker drawable has loaded. It puts the drawable on the sticker and
 * requests a render, then saves a copy of the controller's decorations to the repository for its
 * media item. The boolean argument is read but does not change what happens.
 */
package app.media.editor;

import android.graphics.drawable.Drawable;

import com.linecorp.line.media.editor.decoration.sticker.StickerDecoration;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StickerDrawableSetter extends Lambda<Unit> implements Function2<Drawable, Boolean, Unit> {
    public final EditorController owner;
    public final StickerDecoration decoration;

    public StickerDrawableSetter(EditorController editorController, StickerDecoration stickerDecoration) {

        super(2);
        this.owner = editorController;
        this.decoration = stickerDecoration;
    }

    @Override
    public final Unit invoke(Drawable drawable, Boolean bool) {
        bool.booleanValue();
        Intrinsics.checkNotNullParameter(drawable, "resource");
        EditorController editorController = this.owner;
        StickerDecoration stickerDecoration = this.decoration;
        // Only apply the loaded drawable while the sticker is still part of the list
        synchronized (editorController.decorationList) {
            if (editorController.decorationList.contains(stickerDecoration)) {
                stickerDecoration.setDrawable(drawable);
                stickerDecoration.requestRender();
            }
        }
        // Saving happens outside the lock and even when the sticker was no longer in the list, so
        // the repository gets the controller's current decorations either way.
        editorController.mediaContext.repository.applyDecorationList2(editorController.mediaItem, editorController.copyDecorations());
        return Unit.INSTANCE;
    }
}
