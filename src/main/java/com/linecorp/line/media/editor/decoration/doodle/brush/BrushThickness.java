/*
 * Splits the 0–1 size percent into three bands and maps a percent to its band.
 */
package com.linecorp.line.media.editor.decoration.doodle.brush;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum BrushThickness {
    /**
     * Neighbouring bands share their edges, so min and max alone do not decide membership;
     * fromPercent does.
     */
    THICK(0.7F, 1.0F),
    DEFAULT(0.3F, 0.7F),
    NARROW(0.0F, 0.3F);

    public static final BrushThickness.BrushThicknessCompanion companion = new BrushThickness.BrushThicknessCompanion(null);
    private final float min;
    private final float max;

    private BrushThickness(float min, float max) {
        this.min = min;
        this.max = max;
    }

    public final float getMax() {
        return this.max;
    }

    public final float getMin() {
        return this.min;
    }

    public static final class BrushThicknessCompanion {
        private BrushThicknessCompanion() {
        }

        public BrushThicknessCompanion(DefaultConstructorMarker marker) {
            this();
        }

        // Below NARROW's upper bound is NARROW, above THICK's lower bound is THICK, otherwise DEFAULT.
        public final BrushThickness fromPercent(float percent) {
            BrushThickness thickness = BrushThickness.NARROW;
            // The negated comparisons send NaN to DEFAULT. Exactly 0.3 and 0.7 also land in
            // DEFAULT, values below 0 land in NARROW and values above 1 land in THICK.
            if (!(percent < thickness.getMax())) {
                thickness = BrushThickness.THICK;
                if (!(percent > thickness.getMin())) {
                    thickness = BrushThickness.DEFAULT;
                }
            }
            return thickness;
        }
    }
}
