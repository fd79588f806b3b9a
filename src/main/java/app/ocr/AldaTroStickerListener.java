/*
 * Gives a VideoPlaybackAction subclass a raw-typed DetailController, which the constructor stores
 * once.
 */
package app.ocr;

import action.VideoPlaybackAction;

import app.mediaedit.DetailController;

public final class AldaTroStickerListener extends VideoPlaybackAction
{
    public final DetailController aldaTro;

    public AldaTroStickerListener(DetailController aldaTro)
    {
        this.aldaTro = aldaTro;
    }
}
