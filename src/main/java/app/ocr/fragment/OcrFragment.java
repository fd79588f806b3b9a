package app.ocr.fragment;

import app.base.TimedSource;

/**
 * The text recognition page the host's MediaItemHandler makes for a picked still image: active while
 * it recognizes or shows text (a back press is its own then), completed once its result was taken.
 */
public abstract class OcrFragment extends TimedSource {
    public abstract boolean isCompleted();

    /** Reloads the page for the item after the picker's items changed. */
    public abstract void refresh();
}
