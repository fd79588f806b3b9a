/*
 * Facade whose host is a CameraEditorPickerFragment, handed to BaseFacade as its
 * ContextController.
 */
package com.linecorp.line.media.picker.flow.facade;

import com.linecorp.line.media.picker.camera3.CameraEditorPickerFragment;

import kotlin.jvm.internal.Intrinsics;

public final class EditorFacade extends BaseFacade {
    public EditorFacade(CameraEditorPickerFragment aldaTro) {
        super(aldaTro);
        // The check runs after super, so a null argument has already reached BaseFacade when it
        // throws here.
        Intrinsics.checkNotNullParameter(aldaTro, "aldaTro");
    }
}
