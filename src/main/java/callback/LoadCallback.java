/*
 * Only kind 2 acts; any other kind just returns Unit. fromCache is never read.
 */
package callback;

import android.graphics.drawable.Drawable;

import app.media.editor.CropDecorationController;

import com.linecorp.line.media.editor.decoration.BaseDecoration;
import com.linecorp.line.media.editor.decoration.list.DecorationList;
import com.linecorp.line.media.picker.fragment.crop.CropEditFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The loaded image of an editor screen; kind 2 is the crop screen's (CropEditFragment): the image
 * becomes its base decoration, laid out in the decoration view, and the crop frame is set on it.
 */
public final class LoadCallback implements Function2<Drawable, Boolean, Unit> {
    public final int kind;
    public final Object target;

    public LoadCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Unit invoke(Drawable drawable, Boolean fromCache) {
        if (kind == 2) {
            CropEditFragment fragment = (CropEditFragment) target;
            CropDecorationController controller = fragment.decorationEditor;
            DecorationList decorationList = controller.decorationList;
            // Setting the base drawable and laying it out both happen under the list's lock, so
            // other code synchronized on the list never sees the new drawable before it is laid
            // out.
            synchronized (decorationList) {
                decorationList.setBaseDrawable(drawable);
                BaseDecoration base = decorationList.baseDecoration;
                // When there is no base decoration, layout is skipped, but the reset steps below
                // still run.
                if (base != null) {
                    // Sizes the base from the drawable's intrinsic width and height, fitted within
                    // the decoration view's restricted area.
                    base.layout(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                            controller.decorationView.getRestrictedWidth(), controller.decorationView.getRestrictedHeight(), decorationList);
                }
            }
            // Runs after layout, so the crop bounds computed next use the laid-out base.
            controller.resetView();
            fragment.cropView.setDecorationList(decorationList);
            fragment.cropView.updateCropBounds();
            fragment.cropView.resetCropView();
            // The reset button shows only when the controller reports a change.
            fragment.cropView.setResetButtonVisibility(!controller.isUnchanged());
        }
        return Unit.INSTANCE;
    }
}
