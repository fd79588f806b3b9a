/*
 * Removes a decoration the user discarded. It drops the decoration from the controller's
 * decoration handler, clears the controller's decorations and writes a copy of the remaining list
 * back to the repository for the current media item. When the decoration is an avatar whose source
 * path names an existing file, a DeleteDecorationCoroutine launched in the fragment's lifecycle
 * scope deletes that file.
 */
package app.aldatro;

import kotlin.Unit;
import androidx.fragment.app.Fragment;

import app.util.ColorNameResolver;

import com.linecorp.line.media.editor.decoration.core.MediaDecoration;
import com.linecorp.line.media.yuki.decoration.AvatarDecoration;

import java.io.File;

import mt.w0_2;

public final class AvatarFileRemovalHandler extends bt.o_2 implements at.l_2 {
    public final Fragment fragment;
    public final DecorationEditController controller;

    public AvatarFileRemovalHandler(DecorationEditController controller, Fragment fragment) {
        super(1);
        this.controller = controller;
        this.fragment = fragment;
    }

    @Override
    public final Object c(Object result) {
        MediaDecoration removedDeco = (MediaDecoration) result;
        // A null result means nothing was removed, so nothing is changed or saved.
        if (removedDeco != null) {
            DecorationEditController ctrl = this.controller;
            ctrl.decorationHandler.removeDecoration(removedDeco);
            ctrl.clearDecorations();
            if (removedDeco instanceof AvatarDecoration) {
                String filePath = ((AvatarDecoration) removedDeco).sourceUrl;
                if (filePath != null) {
                    File imageFile = new File(filePath);
                    if (imageFile.exists()) {
                        mt.g_2.c(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fragment), w0_2.b, null, new DeleteDecorationCoroutine(imageFile, null), 2);
                    }
                }
            }
            ctrl.mediaContext.repository.applyDecorationList2(ctrl.mediaItem, ctrl.decorationHandler.copyDecorations());
        }
        return Unit.INSTANCE;
    }
}
