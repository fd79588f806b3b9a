package app.ocr;

import app.editor.params.EditorEvent;

import app.mediaedit.CameraAldaTro;

import action.Action;

/**
 * Cancels the camera capture when the event type is CAMERA_MEDIA_CLICK_CANCEL
 * and forwards every event to a {@link DetailAldaTroListener}.
 */
public final class CameraCancelHandler implements Action
{
    public final CameraAldaTro cameraEditor;

    public final DetailAldaTroListener detailListener;

    public CameraCancelHandler(CameraAldaTro cameraEditor)
    {
        this.cameraEditor = cameraEditor;
        this.detailListener = new DetailAldaTroListener(cameraEditor);
    }

    @Override
    public final void handle(EditorEvent param)
    {
        // Capture is cancelled before forwarding, so the detail listener sees the cancel event
        // after the cancel has happened.
        if (param.type == EditorEvent.Type.CAMERA_MEDIA_CLICK_CANCEL) {
            this.cameraEditor.cancelCapture();
        }

        // Every event, including cancel, is forwarded.
        this.detailListener.handle(param);
    }
}
