package app.ocr.fragment;

import app.base.TimedSource;

import source.ItemSource;

/**
 * The text-recognition screen a MediaItemHandler makes for an item (its createSource): a TimedSource
 * that also tells whether recognition is running and whether it has finished.
 */
public abstract class OcrFragment extends TimedSource implements ItemSource {
    public abstract boolean isRecognizing();

    public abstract boolean isCompleted();

    /** Reads the item again, after it was edited behind the screen. */
    public abstract void refresh();
}
