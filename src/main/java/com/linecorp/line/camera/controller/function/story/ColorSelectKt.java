/*
 * Picks which int color of an effect color resource the color select view should mark, choosing by
 * the resource's concrete subtype and, for text with shadow, by the effect type. Both lookups in
 * this package share this shape: a chain of instanceof checks in which the first match decides,
 * and a throw for any subtype without a branch.
 */
package com.linecorp.line.camera.controller.function.story;

import com.linecorp.line.camera.controller.function.story.view.EffectType;

import kotlin.jvm.internal.Intrinsics;

public final class ColorSelectKt {
    /**
     * Both arguments are checked non-null before any branch runs. The four text and background
     * subtypes in the first branches resolve to getTextColor, called on the base type. Both
     * highlight subtypes resolve to their key color.
     */
    public static final int obtainColorToBeMarkToColorSelectView(EffectColorResource $this$obtainColorToBeMarkToColorSelectView, EffectType type) {
        int colorCode;
        Intrinsics.checkNotNullParameter($this$obtainColorToBeMarkToColorSelectView, "$this$obtainColorToBeMarkToColorSelectView");
        Intrinsics.checkNotNullParameter(type, "type");
        if ($this$obtainColorToBeMarkToColorSelectView instanceof EffectColorResource.EditorType.SingleText) {
            colorCode = $this$obtainColorToBeMarkToColorSelectView.getTextColor();
        } else if ($this$obtainColorToBeMarkToColorSelectView instanceof EffectColorResource.CameraType.Gradient) {
            colorCode = $this$obtainColorToBeMarkToColorSelectView.getTextColor();
        } else if ($this$obtainColorToBeMarkToColorSelectView instanceof EffectColorResource.CameraType.SingleBackground) {
            colorCode = $this$obtainColorToBeMarkToColorSelectView.getTextColor();
        } else if ($this$obtainColorToBeMarkToColorSelectView instanceof EffectColorResource.CameraType.SingleBackgroundWithTextShadow) {
            colorCode = $this$obtainColorToBeMarkToColorSelectView.getTextColor();
        } else if ($this$obtainColorToBeMarkToColorSelectView instanceof EffectColorResource.EditorType.Highlight) {
            colorCode = ((EffectColorResource.EditorType.Highlight) $this$obtainColorToBeMarkToColorSelectView).getKeyColor();
        } else if ($this$obtainColorToBeMarkToColorSelectView instanceof EffectColorResource.CameraType.HighlightWithBackground) {
            colorCode = ((EffectColorResource.CameraType.HighlightWithBackground) $this$obtainColorToBeMarkToColorSelectView).getKeyColor();
        } else if ($this$obtainColorToBeMarkToColorSelectView instanceof EffectColorResource.EditorType.SingleTextWithShadow) {
            EffectColorResource.EditorType.SingleTextWithShadow singleTextWithShadow;
            // The effect type matters only here: CARTOON marks the text color itself, and any
            // other type, for example one that is not CARTOON, marks the shadow color.
            if (type == EffectType.CARTOON) {
                singleTextWithShadow = (EffectColorResource.EditorType.SingleTextWithShadow) $this$obtainColorToBeMarkToColorSelectView;
                return singleTextWithShadow.getTextColor();
            }
            singleTextWithShadow = (EffectColorResource.EditorType.SingleTextWithShadow) $this$obtainColorToBeMarkToColorSelectView;
            return singleTextWithShadow.getShadowColor();
        } else {
            // Any EffectColorResource matched by no branch above ends here, so no default color is
            // ever returned.
            throw new k.m_2();
        }
        // Reached only from the first six branches; the SingleTextWithShadow branch returns
        // directly.
        return colorCode;
    }
}
