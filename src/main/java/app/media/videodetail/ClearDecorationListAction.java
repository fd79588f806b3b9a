/*
 * No-argument action that sets a captured DecorationList on the VideoFragment's decoration
 * controller. VideoDrawableReadyHandler passes it, together with the same list, to
 * StickerDrawableUpdater.updateDrawableIfNull.
 */
package app.media.videodetail;

import kotlin.Unit;
import bt.o_2;

import com.linecorp.line.media.editor.decoration.list.DecorationList;

import app.media.editor.BaseDecorationController;

public final class ClearDecorationListAction extends o_2 implements at.a_2 {
    public final VideoFragment fragment;
    public final DecorationList decorationList;

    public ClearDecorationListAction(VideoFragment fragment, DecorationList decorationList) {
        super(0);
        this.fragment = fragment;
        this.decorationList = decorationList;
    }

    @Override
    public final Object b() {
        VideoFragment fragment = this.fragment;
        // The controller is read when b() runs, not when the action is built, and a null
        // controller makes the call do nothing.
        BaseDecorationController baseDecorationController = fragment.decorationController;
        if (baseDecorationController != null) {
            baseDecorationController.setDecorations(this.decorationList);
        }
        return Unit.INSTANCE;
    }
}
