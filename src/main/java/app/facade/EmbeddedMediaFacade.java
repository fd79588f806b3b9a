package app.facade;

import app.mediaedit.DetailController;

import facade.PickerItem;

/** The camera capture editor's presenter as its host sees it (what CameraAldaTro's createFacade returns), made for that controller. */
public final class EmbeddedMediaFacade extends PickerItem {
    public EmbeddedMediaFacade(DetailController<?> controller) {
        super(controller);
    }
}
