/*
 * Handles a cancel on the camera media buttons: it marks saving as disabled on the given
 * CameraMediaButtons, then posts CAMERA_MEDIA_CLICK_CANCEL with a null payload on their
 * dispatcher.
 */
package app.camera.editor;

import androidx.annotation.NonNull;

import app.function.Supplier;

import kotlin.jvm.internal.Lambda;

import app.editor.params.EditorEvent;

import kotlin.Unit;

public final class CancelClickAction extends Lambda<Unit>
        implements Supplier<Unit>
{

    public final CameraMediaButtons editor;

    public CancelClickAction(CameraMediaButtons editor)
    {
        super(0);
        this.editor = editor;
    }

    @NonNull
    @Override
    public Unit invoke()
    {
        CameraMediaButtons buttons = this.editor;
        buttons.isSaveEnabled = false;
        buttons.actionSubject.post(EditorEvent.Type.CAMERA_MEDIA_CLICK_CANCEL, null);
        return Unit.INSTANCE;
    }

}
