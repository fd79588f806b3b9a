/*
 * Defines a crop layout variant that differs from MediaCropLayout only in two overrides: it
 * reports no layout adjustment and it inflates the fixed-ratio layout resource. MediaCropFragment
 * creates it when it is given a fixed width-to-height ratio.
 */
package com.linecorp.line.media.picker.fragment.crop;

import android.content.Context;
import android.util.AttributeSet;

import com.linecorp.line.media.LayoutIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FixedRatioCropView extends MediaCropLayout {
    public FixedRatioCropView(Context context) {
        // The mask 6 equals 2 | 4, so the constructor below replaces both the attribute set and
        // the style attribute, giving null and 0.
        this(context, null, 0, 6, null);
    }

    /**
     * Bit 2 of the mask selects a null attribute set and bit 4 selects a zero style attribute. The
     * marker argument is never read.
     */
    public FixedRatioCropView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    public FixedRatioCropView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override // com.linecorp.line.media.picker.fragment.crop.MediaCropLayout
    protected boolean shouldAdjustLayout() {
        return false;
    }

    @Override // com.linecorp.line.media.picker.fragment.crop.MediaCropLayout
    protected int getLayoutId() {
        return LayoutIds.fixedRatioLayout;
    }
}
