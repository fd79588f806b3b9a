package app.ocr;

import action.Action;

import app.editor.params.EditorEvent;
import app.mediaedit.SwitchAction;

import app.function.Supplier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import task.CropCallbackTask;
import task.CropDismissTask;

/**
 * Runs stored callbacks for two editor event types picked by ordinal and ignores every other
 * event. The three callbacks come from the constructor as a crop callback task, a crop dismiss
 * task and a SwitchAction, and each is kept under its supertype.
 */
public final class EditorStateCallbackDispatcher implements Action
{
    public final Supplier<Unit> onBackCallback;
    public final Supplier<Unit> stopCallback;
    public final Function0<Unit> resetCallback;

    public EditorStateCallbackDispatcher(CropCallbackTask cropCallback,
                                         CropDismissTask cropDismiss,
                                         SwitchAction switchAction)
    {
        this.onBackCallback = cropCallback;
        this.stopCallback = cropDismiss;
        this.resetCallback = switchAction;
    }

    @Override
    public final void handle(EditorEvent param)
    {
        // Event type ordinals 39 and 40 each run the first callback, then their own one
        switch (param.type.ordinal()) {
            case 40:
                // Each callback is null-checked, so a null constructor argument simply skips that
                // step.
                if (onBackCallback != null) {
                    onBackCallback.invoke();
                }
                if (resetCallback != null) {
                    resetCallback.invoke();
                }
                break;
            case 39:
                if (onBackCallback != null) {
                    onBackCallback.invoke();
                }
                if (stopCallback != null) {
                    stopCallback.invoke();
                }
                break;
        }
    }
}
