package app.ocr;

import action.Action;

import app.editor.params.EditorEvent;
import app.mediaedit.SwitchAction;

import app.function.a_2;

import kotlin.Unit;

import task.CropCallbackTask;
import task.CropDismissTask;

/**
 * Runs up to two callbacks per event. A null callback is skipped, and all other event types do
 * nothing.
 */
public final class EditorStateCallbackDispatcher implements Action
{
    public final a_2<Unit> onBackCallback;
    public final a_2<Unit> stopCallback;
    public final a_2<Unit> resetCallback;

    public EditorStateCallbackDispatcher(CropCallbackTask cropCallback,
                                         CropDismissTask cropDismiss,
                                         SwitchAction switchAction)
    {
        // Fields are bound by position: crop callback, crop dismiss, then switch action.
        this.onBackCallback = cropCallback;
        this.stopCallback = cropDismiss;
        this.resetCallback = switchAction;
    }

    @Override
    public final void handle(EditorEvent param)
    {
        // Event type ordinals 39 and 40 each run the first callback, then their own one
        switch (param.type.ordinal()) {
            // Matching uses ordinals, so reordering the event enum changes which events reach each
            // case.
            case 40:
                if (onBackCallback != null) {
                    onBackCallback.b();
                }
                if (resetCallback != null) {
                    resetCallback.b();
                }
                break;
            case 39:
                if (onBackCallback != null) {
                    onBackCallback.b();
                }
                if (stopCallback != null) {
                    stopCallback.b();
                }
                break;
        }
    }
}
