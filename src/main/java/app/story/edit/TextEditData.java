/*
 * Immutable holder for an effect type, a color resource id and text, with value equality, so two
 * instances with the same three fields compare equal and hash alike.
 */
package app.story.edit;

import com.linecorp.line.camera.controller.function.story.view.EffectType;
import com.linecorp.lorlevik.R;
import kotlin.jvm.internal.Intrinsics;

public final class TextEditData {
    public final EffectType effectType;
    public final Integer colorId;
    public final String text;

    public TextEditData(EffectType effectType, Integer colorId, String text) {
        this.effectType = effectType;
        this.colorId = colorId;
        this.text = text;
    }

    public TextEditData() {
        // Defaults to the REGULAR effect, the media_picker_edit_color_01 resource and empty text.
        this(EffectType.REGULAR, Integer.valueOf(R.color.media_picker_edit_color_01), "");
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextEditData)) {
            return false;
        }
        TextEditData that = (TextEditData)other;
        // Enum constants are compared by identity, which is enough for EffectType values; colorId
        // and text use null-safe equality below.
        if (this.effectType != that.effectType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.colorId, that.colorId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, that.text)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        EffectType effectType = this.effectType;
        // Uses a 31-multiplier hash with nulls counted as 0: ((e * 31) + c) * 31 + t, so an
        // instance with all three fields null hashes to 0.
        int result = (effectType == null ? 0 : effectType.hashCode()) * 31;
        Integer colorId = this.colorId;
        result = (result + (colorId == null ? 0 : colorId.hashCode())) * 31;
        String text = this.text;
        return result + (text != null ? text.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "TextEditDataForTs(effectType=" + this.effectType + ", colorId=" + this.colorId + ", text=" + this.text + ')';
    }
}
