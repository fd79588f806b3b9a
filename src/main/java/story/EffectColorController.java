/*
 * Holds the views and state behind the story text effect's colour controls: the effect text being
 * edited, the swatch row, the brush and picker icons, the selected editor type and two flags. Only
 * applying an editor type changes anything on screen: it sets the effect text's colour from that
 * type.
 */
package story;

import android.view.View;

import com.linecorp.line.camera.controller.function.story.EffectColorResource;
import com.linecorp.line.camera.controller.function.story.view.EffectEditText;
import com.linecorp.line.camera.controller.function.story.view.EffectType;
import com.linecorp.line.media.picker.fragment.doodle.ColorIconView;
import com.linecorp.line.media.picker.fragment.doodle.ColorPickerIconView;

import java.util.Map;

/** The story text effect's colour controls: the swatch row, the brush icon and the colour picker icon. */
public final class EffectColorController {
    /**
     * Maps each effect type to editor types keyed by integer. The field is not final and the
     * constructor does not set it, so it is null until assigned.
     */
    public Map<EffectType, Map<Integer, EffectColorResource.EditorType>> editorTypesByEffect;
    public final EffectEditText currentEffect;
    public final View colorSelectView;
    public final ColorIconView colorIconView;
    public final ColorPickerIconView colorPickerIconView;
    /**
     * None of these three is set by the constructor, so they start as null and false.
     */
    public EffectColorResource.EditorType selectedEditorType;
    public boolean colorPickerActive;
    public boolean transparentBrush;

    public EffectColorController(EffectEditText currentEffect, View colorSelectView, ColorIconView colorIconView,
                                 ColorPickerIconView colorPickerIconView) {
        this.currentEffect = currentEffect;
        this.colorSelectView = colorSelectView;
        this.colorIconView = colorIconView;
        this.colorPickerIconView = colorPickerIconView;
    }

    /** Shows the effect text in the editor type's text colour. */
    public void applyEditorType(EffectColorResource.EditorType type) {
        // Only the text colour changes here; selectedEditorType is left as it was.
        currentEffect.setTextColor(type.getTextColor());
    }
}
