/*
 * Attaches a raw-typed DetailController to a StickerAddAction subclass, and the constructor only
 * stores it.
 */
package app.ocr;

import action.StickerAddAction;

import app.mediaedit.DetailController;

public final class AldaTroEventForwarder extends StickerAddAction
{
    public final DetailController aldaTro;

    public AldaTroEventForwarder(DetailController aldaTro)
    {
        this.aldaTro = aldaTro;
    }
}
