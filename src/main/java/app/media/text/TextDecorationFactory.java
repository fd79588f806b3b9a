package app.media.text;

import android.util.DisplayMetrics;

import app.story.edit.EffectEditTextAttribute;

import com.linecorp.line.camera.controller.function.story.EffectColorResource;
import com.linecorp.line.media.editor.decoration.text.TextDecoration;
import com.linecorp.line.media.picker.fragment.text.font.EffectTextFontDownLoader;

/**
 * Builds the text decoration of what the text dialog returned. The dialog fills the screen, so its
 * sizes are carried to the target (width by height) by the ratio of the target's width to the
 * screen's: the decoration keeps the share of the width the text had in the dialog.
 */
public final class TextDecorationFactory {
    private TextDecorationFactory() {
    }

    public static TextDecoration create(String text, EffectEditTextAttribute attribute, DisplayMetrics displayMetrics,
            int width, int height, EffectTextFontDownLoader fontDownLoader) {
        float fontSize = displayMetrics.widthPixels > 0 ? width / (float) displayMetrics.widthPixels : 1.0F;
        TextDecoration decoration = new TextDecoration(text, attribute.compoundPadding * fontSize,
                attribute.padding * fontSize, fontSize, attribute.alignment, Integer.MAX_VALUE, attribute.textSize,
                attribute.scaledRatio, attribute.type, attribute.downloadFontId, attribute.isPickedColor, fontDownLoader);
        EffectColorResource colorResource = attribute.colorResource;
        decoration.colorResource = colorResource;
        return decoration;
    }
}
