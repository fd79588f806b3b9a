package com.linecorp.line.media.picker.flow.facade;

import com.linecorp.line.media.picker.camera3.CameraEditorPickerFragment;

import k.g0.d.m_2;

/**
 * Facade over a CameraEditorPickerFragment, which is passed directly as host.
 */
public final class EditorFacade extends BaseFacade {
    public EditorFacade(CameraEditorPickerFragment aldaTro) {
        super(aldaTro);
        m_2.f(aldaTro, "aldaTro");
    }
}
