/*
 * Gives a MediaPickerEventHandler subclass a raw-typed DetailController, which the constructor
 * stores once.
 */
package app.ocr;

import action.MediaPickerEventHandler;

import app.mediaedit.DetailController;

public final class AldaTroRelay extends MediaPickerEventHandler
{
    public final DetailController aldaTro;

    public AldaTroRelay(DetailController aldaTro)
    {
        this.aldaTro = aldaTro;
    }
}
