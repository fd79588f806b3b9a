/*
 * Immutable value holding the settings needed to rebuild an edited text decoration: layout
 * numbers, text, color choice, effect type and downloadFontId. Equality and hashing cover all
 * eleven fields, so two attributes match only when every field matches.
 */
package app.story.edit;

import com.linecorp.line.camera.controller.function.story.EffectColorResource;
import com.linecorp.line.camera.controller.function.story.view.EffectType;

import bt.FloatHashStep;
import kotlin.jvm.internal.Intrinsics;
import hashing.HashCombiner;
import outline.IntHashStep;
import helpers.StringBuilderHelper;

/**
 * Data object holding the attributes of a text (for edit).
 **/
public final class EffectEditTextAttribute {
    // Text padding.
    public final int padding;
    // Color resource of the text.
    public final EffectColorResource colorResource;
    // Text font size.
    public final float textSize;
    /**
     * Stored and compared as given; the constructor applies no range check to any numeric field.
     */
    public final float scaledRatio;
    // Text data to be restored.
    public final String text;
    // Text alignment state.
    public final int alignment;
    public final int compoundPadding;
    // Effects (color) type.
    public final EffectType type;
    public final int selectedColor;
    public final long downloadFontId;
    // Whether the color was selected by the color picker.
    public final boolean isPickedColor;

    /**
     * colorResource and type are checked and throw on null; text is not checked and may be null,
     * which equals() compares null-safely.
     */
    public EffectEditTextAttribute(int padding, EffectColorResource colorResource, float textSize, float scaledRatio,
            String text, int alignment, int compoundPadding, EffectType type, int selectedColor, long downloadFontId,
            boolean isPickedColor) {
        Intrinsics.checkNotNullParameter(colorResource, "colorResource");
        Intrinsics.checkNotNullParameter(type, "type");
        this.padding = padding;
        this.colorResource = colorResource;
        this.textSize = textSize;
        this.scaledRatio = scaledRatio;
        this.text = text;
        this.alignment = alignment;
        this.compoundPadding = compoundPadding;
        this.type = type;
        this.selectedColor = selectedColor;
        this.downloadFontId = downloadFontId;
        this.isPickedColor = isPickedColor;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EffectEditTextAttribute)) {
            return false;
        }
        EffectEditTextAttribute other = (EffectEditTextAttribute) o;
        int otherPadding = other.padding;
        if (this.padding != otherPadding) {
            return false;
        }
        if (!Intrinsics.areEqual(colorResource, other.colorResource)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        if (Float.compare(textSize, other.textSize) != 0) {
            return false;
        }
        if (Float.compare(scaledRatio, other.scaledRatio) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(text, other.text)) {
            return false;
        }
        if (alignment != other.alignment) {
            return false;
        }
        if (compoundPadding != other.compoundPadding) {
            return false;
        }
        // Compared by reference, not by equals().
        if (type != other.type) {
            return false;
        }
        if (selectedColor != other.selectedColor) {
            return false;
        }
        if (downloadFontId != other.downloadFontId) {
            return false;
        }
        return isPickedColor == other.isPickedColor;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so padding 4 starts the chain at 124; each
        // later step folds one field into the running hash with multiplier 31, in declaration
        // order.
        int paddingHash = Integer.hashCode(padding) * 31;
        // colorResource is non-null by the constructor check, so hashCode() is called on it
        // directly.
        int colorHash = (this.colorResource.hashCode() + paddingHash) * 31;
        int textSizeHash = FloatHashStep.combine(this.textSize, colorHash, 31);
        int scaledRatioHash = FloatHashStep.combine(this.scaledRatio, textSizeHash, 31);
        int textHash = HashCombiner.combineString(text, scaledRatioHash, 31);
        int alignmentHash = IntHashStep.combine(alignment, textHash, 31);
        int compoundPaddingHash = IntHashStep.combine(compoundPadding, alignmentHash, 31);
        // Same direct call as for colorResource, since type was also checked non-null.
        int typeHash = (type.hashCode() + compoundPaddingHash) * 31;
        int selectedColorHash = IntHashStep.combine(this.selectedColor, typeHash, 31);
        int fontIdHash = HashCombiner.combineLong(downloadFontId, selectedColorHash, 31);
        int pickedColor = this.isPickedColor ? 1 : 0;
        // The last field is added without a further multiply: the conditional yields 1 when
        // isPickedColor is true and 0 otherwise, so true adds exactly one to fontIdHash.
        return fontIdHash + (pickedColor != 0 ? 1 : pickedColor);
    }

    @Override
    public final String toString() {
        // Lists every field in declaration order as name=value; the final isPickedColor value and
        // the closing parenthesis are passed to StringBuilderHelper.appendLast.
        return StringBuilderHelper.appendLast(new StringBuilder("EffectEditTextAttribute(padding=").append(padding)
                .append(", colorResource=").append(colorResource).append(", textSize=").append(textSize)
                .append(", scaledRatio=").append(scaledRatio).append(", text=").append(text)
                .append(", alignment=").append(alignment).append(", compoundPadding=").append(compoundPadding)
                .append(", type=").append(type).append(", selectedColor=").append(selectedColor)
                .append(", downloadFontId=").append(downloadFontId).append(", isPickedColor="), isPickedColor, ')');
    }
}
