/*
 * Resolves the main int value shown for an effect color resource, using the same subtype-and-type
 * dispatch as the color-select lookup but with different picks per subtype.
 */
package com.linecorp.line.camera.controller.function.story;

import com.linecorp.line.camera.controller.function.story.view.EffectType;

import kotlin.jvm.internal.Intrinsics;

public final class MainColorKt {
    /**
     * Returns on the first matching subtype; the type argument matters only for
     * SingleTextWithShadow.
     */
    public static final int getMainColor(EffectColorResource $this$getMainColor, EffectType type) {
        Intrinsics.checkNotNullParameter($this$getMainColor, "$this$getMainColor");
        Intrinsics.checkNotNullParameter(type, "type");
        if ($this$getMainColor instanceof EffectColorResource.EditorType.SingleText) {
            return $this$getMainColor.getTextColor();
        }
        if ($this$getMainColor instanceof EffectColorResource.EditorType.SingleTextWithShadow) {
            // CARTOON yields the text color and every other type the shadow color, which is the
            // same rule the color-select lookup applies.
            switch (type) {
                case CARTOON:
                    return $this$getMainColor.getTextColor();
                default:
                    return ((EffectColorResource.EditorType.SingleTextWithShadow) $this$getMainColor).getShadowColor();
            }
        }
        if ($this$getMainColor instanceof EffectColorResource.EditorType.Highlight) {
            // Highlight returns its effect color here, while the color-select lookup marks its key
            // color.
            return ((EffectColorResource.EditorType.Highlight) $this$getMainColor).getEffectColor();
        }
        if ($this$getMainColor instanceof EffectColorResource.CameraType.HighlightWithBackground) {
            return ((EffectColorResource.CameraType.HighlightWithBackground) $this$getMainColor).getKeyColor();
        }
        if ($this$getMainColor instanceof EffectColorResource.CameraType.Gradient) {
            // Gradient returns its shadow color here, while the color-select lookup uses its text
            // color.
            return ((EffectColorResource.CameraType.Gradient) $this$getMainColor).getShadowColor();
        }
        if ($this$getMainColor instanceof EffectColorResource.CameraType.SingleBackgroundWithTextShadow) {
            // Both background camera subtypes return getBackgroundResource rather than a text
            // color.
            return ((EffectColorResource.CameraType.SingleBackgroundWithTextShadow) $this$getMainColor).getBackgroundResource();
        }
        if ($this$getMainColor instanceof EffectColorResource.CameraType.SingleBackground) {
            return ((EffectColorResource.CameraType.SingleBackground) $this$getMainColor).getBackgroundResource();
        }
        // Unmatched subtypes throw instead of falling back, so adding a subtype without a branch
        // here makes this call throw.
        throw new k.m_2();
    }
}
