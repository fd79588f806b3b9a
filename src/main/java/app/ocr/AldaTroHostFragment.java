package app.ocr;

import action.Action;

import app.editor.params.EditorEvent;
import app.mediaedit.DetailController;
import facade.PickerItem;

public final class AldaTroHostFragment implements Action
{
    /**
     * Controller this fragment was built with, set once at construction.
     */
    public final DetailController<? extends PickerItem> aldaTro;

    public AldaTroHostFragment(DetailController<? extends PickerItem> aldaTro)
    {
        this.aldaTro = aldaTro;
    }

    /** Done and cancel both close the doodle fragment and reshow the detail fragment that opening it hid, as the other editors' configs do. */
    @Override
    public final void handle(EditorEvent editorEvent)
    {
        if (editorEvent.type == EditorEvent.Type.EDITOR_DETAIL_CLICK_DONE || editorEvent.type == EditorEvent.Type.EDITOR_DETAIL_CLICK_CANCEL) {
            aldaTro.finishDoodleFragment2();
            aldaTro.setDetailFragmentVisible(true);
        }
    }
}
