package app.texteffect;

import com.linecorp.line.camera.controller.function.story.EffectColorResource;

/** A colour chosen in the text editor's colour row, as the resource of the current effect. */
public final class EffectColorSelection {
    public final EffectColorResource colorResource;
    public final boolean isPickedColor;

    public EffectColorSelection(EffectColorResource colorResource, boolean isPickedColor) {
        this.colorResource = colorResource;
        this.isPickedColor = isPickedColor;
    }
}
