package app.facade;

import app.mediaedit.DetailController;

import facade.PickerItem;

/** The editor's presenter as its host sees it: the editor controller it was made for. */
public final class EmbeddedMediaFacade extends PickerItem {
    public final DetailController<?> controller;

    public EmbeddedMediaFacade(DetailController<?> controller) {
        super(controller);
        this.controller = controller;
    }
}
