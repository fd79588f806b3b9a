package facade;

import app.editor.params.EventSubscriber;
import app.media.picker.PickerSession;
import app.mediaedit.DetailController;

/**
 * The grid picker's presenter as its host sees it: the session, the controller it was made for and
 * the controller's channel of editor events.
 */
public final class SelectionHelper extends PickerItem {
    public final PickerSession session;
    public final DetailController<?> controller;
    public final yr.b_2<EventSubscriber> events;

    public SelectionHelper(PickerSession session, DetailController<?> controller, yr.b_2<EventSubscriber> events) {
        super(controller);
        this.session = session;
        this.controller = controller;
        this.events = events;
    }
}
