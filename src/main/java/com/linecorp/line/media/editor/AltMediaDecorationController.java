/*
 * Replaces the gesture listener that its parent controller installs with a
 * LockAwareGestureHandler, and keeps every other controller behavior unchanged.
 */
package com.linecorp.line.media.editor;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.editor.gesture.handler.LockAwareGestureHandler;
import com.linecorp.line.media.editor.gesture.handler.TouchGestureListener;
import com.linecorp.line.media.picker.events.ParamEventBus;
import com.linecorp.line.media.picker.lifecycle.PickerSession;

public class AltMediaDecorationController extends MediaDecorationController {
    public AltMediaDecorationController(PickerSession pickerProvider, PickerMediaItem mediaItem, DecorationView decorationView, ParamEventBus logger, DecorationTrashView trashView) {
        super(pickerProvider, mediaItem, decorationView, logger, trashView);
    }

    @Override
    protected TouchGestureListener createEditListener() {
        // This runs from the base constructor before this class's constructor body. It still works
        // because decorationView and decorations are already assigned there, and decorationEditor
        // has no initializer that would overwrite it afterward.
        decorationEditor = new LockAwareGestureHandler(this.decorationView.getContext(), this, this.decorations);
        return decorationEditor;
    }

}
