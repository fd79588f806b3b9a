package app.editor.facade;

import app.mediaedit.DetailController;

import facade.PickerItem;

/**
 * The camera editor's presenter as its host sees it (what MediaCameraEditorFragment's createFacade
 * returns), made for that controller.
 */
public final class CameraEditorController extends PickerItem {
    public CameraEditorController(DetailController<?> controller) {
        super(controller);
    }
}
