/*
 * Extends StickerRenderer with a final DetailController reference. The constructor runs the
 * parent's no-argument constructor and then stores it.
 */
package app.ocr;

import app.mediaedit.DetailController;
import facade.PickerItem;
import app.render.StickerRenderer;

public final class AldaTroViewHolder extends StickerRenderer
{
    public final DetailController<? extends PickerItem> aldaTro;

    public AldaTroViewHolder(DetailController<? extends PickerItem> aldaTro)
    {
        super();
        this.aldaTro = aldaTro;
    }
}
