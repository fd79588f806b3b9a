/*
 * Keeps brush pixel sizes, the guideline color and the guideline width in static fields shared by
 * every brush, and maps a size range plus a 0–1 percent to a stroke width. loadSizes copies
 * dimension resources into the statics for BASIC or NEON on each call. The guideline color and
 * width are read lazily on first use and then cached. sizeRangeFor only reads the statics, so the
 * range it returns depends on which loadSizes or setter calls ran before it.
 */
package com.linecorp.line.media.editor.decoration.doodle.brush;

import app.brush.BrushType;
import android.content.Context;

import androidx.core.content.ContextCompat;

import com.linecorp.line.media.ColorRes;
import com.linecorp.line.media.DimenRes;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

public final class BrushSizeConfig {
    /**
     * Single instance through which all size and color lookups go.
     */
    public static final BrushSizeConfig.BrushSizeConfigCompanion companion = new BrushSizeConfig.BrushSizeConfigCompanion(null);
    /**
     * Every static starts at 0. colorValue and defaultSize use 0 as their not-yet-read marker, and
     * the others stay 0 until loadSizes or a setter stores a value.
     */
    private static int neonMax;
    private static int neonMin;
    private static int colorValue;
    private static int defaultSize;
    private static int thickMin;
    private static int thickMax;
    private static int basicMax;
    private static int basicMin;

    public static final int getNeonMax() {
        return BrushSizeConfig.neonMax;
    }

    public static final int getNeonMin() {
        return BrushSizeConfig.neonMin;
    }

    public static final int getColorValue() {
        return BrushSizeConfig.colorValue;
    }

    public static final int getDefaultSize() {
        return BrushSizeConfig.defaultSize;
    }

    public static final int getThickMin() {
        return BrushSizeConfig.thickMin;
    }

    public static final int getThickMax() {
        return BrushSizeConfig.thickMax;
    }

    public static final int getBasicMax() {
        return BrushSizeConfig.basicMax;
    }

    public static final int getBasicMin() {
        return BrushSizeConfig.basicMin;
    }

    public static final void setNeonMax(int value) {
        BrushSizeConfig.neonMax = value;
    }

    public static final void setNeonMin(int value) {
        BrushSizeConfig.neonMin = value;
    }

    public static final void setColorValue(int value) {
        BrushSizeConfig.colorValue = value;
    }

    public static final void setDefaultSize(int value) {
        BrushSizeConfig.defaultSize = value;
    }

    public static final void setThickMin(int value) {
        BrushSizeConfig.thickMin = value;
    }

    public static final void setThickMax(int value) {
        BrushSizeConfig.thickMax = value;
    }

    public static final void setBasicMax(int value) {
        BrushSizeConfig.basicMax = value;
    }

    public static final void setBasicMin(int value) {
        BrushSizeConfig.basicMin = value;
    }

    public static final class BrushSizeConfigCompanion {
        private BrushSizeConfigCompanion() {
        }

        public BrushSizeConfigCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final float strokeWidthFor(IntRange strokeWidthRange, float percent) {
            Intrinsics.checkNotNullParameter(strokeWidthRange, "strokeWidthRange");
            // Counts both ends, so the span is one wider than end minus start. For range 4..20 the
            // span is 17, percent 0 gives 4 and percent 1 gives 21.
            int sizeRange = strokeWidthRange.getEndInclusive() - strokeWidthRange.getStart() + 1;
            float strokeWidth = sizeRange * percent + (float) strokeWidthRange.getStart();
            return strokeWidth;
        }

        public final BrushSizeRange sizeRangeFor(BrushType brushType, boolean useThickBrush) {
            Intrinsics.checkNotNullParameter(brushType, "brushType");
            BrushSizeRange range;
            // BASIC reads neonMin/neonMax, which loadSizes(BASIC) fills from the basic dimensions.
            // NEON reads basicMin/basicMax, filled from the neon dimensions. With useThickBrush,
            // NEON instead uses the neon core min and max dimensions, which are stored in thickMax
            // and thickMin in that order. GUIDELINE falls to 0..0.
            switch (brushType) {
                case BASIC:
                    range = new BrushSizeRange(BrushSizeConfig.getNeonMin(), BrushSizeConfig.getNeonMax());
                    break;
                case NEON:
                    if (useThickBrush) {
                        range = new BrushSizeRange(BrushSizeConfig.getThickMax(), BrushSizeConfig.getThickMin());
                    } else {
                        range = new BrushSizeRange(BrushSizeConfig.getBasicMin(), BrushSizeConfig.getBasicMax());
                    }
                    break;
                default:
                    range = new BrushSizeRange(0, 0);
            }

            return range;
        }

        private final void ensureColor(Context context) {
            // Reads the color resource only while the cached value is 0, so after the first
            // nonzero read any later context is ignored.
            if (BrushSizeConfig.getColorValue() == 0) {
                BrushSizeConfig.setColorValue(ContextCompat.getColor(context, ColorRes.guidelineBrushColor));
            }
        }

        private final void ensureDefaultSize(Context context) {
            // Same lazy pattern for the guideline width, read as a truncated pixel offset from the
            // dimension resource.
            if (BrushSizeConfig.getDefaultSize() == 0) {
                BrushSizeConfig.setDefaultSize(context.getResources().getDimensionPixelOffset(DimenRes.guidelineBrushWidth));
            }
        }

        /**
         * A context is needed only for the first read; later calls return the cached static.
         */
        public final int readColorValue(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            this.ensureColor(context);
            return BrushSizeConfig.getColorValue();
        }

        public final int readDefaultSize(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            this.ensureDefaultSize(context);
            return BrushSizeConfig.getDefaultSize();
        }

        public final void loadSizes(Context context, BrushType brushType) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(brushType, "brushType");
            // Unlike the color and width, these values are re-read and overwritten on every call,
            // so the latest context's resources apply to all brushes. GUIDELINE loads nothing.
            switch (brushType) {
                case NEON:
                    BrushSizeConfig.setBasicMin(context.getResources().getDimensionPixelOffset(DimenRes.neonBrushMinSize));
                    BrushSizeConfig.setBasicMax(context.getResources().getDimensionPixelOffset(DimenRes.neonBrushMaxSize));
                    BrushSizeConfig.setThickMax(context.getResources().getDimensionPixelOffset(DimenRes.neonBrushCoreMinSize));
                    BrushSizeConfig.setThickMin(context.getResources().getDimensionPixelOffset(DimenRes.neonBrushCoreMaxSize));
                    break;
                case BASIC:
                    BrushSizeConfig.setNeonMin(context.getResources().getDimensionPixelOffset(DimenRes.basicBrushMinSize));
                    BrushSizeConfig.setNeonMax(context.getResources().getDimensionPixelOffset(DimenRes.basicBrushMaxSize));
                    break;
                default:
                    break;
            }

        }

        // Uses the thick range when bit 2 of mask is set.
        public static BrushSizeRange sizeRangeForDefault(BrushSizeConfigCompanion companion, BrushType brushType, boolean useThickBrush, int mask, Object unused) {
            // Only bit 2 matters here; when it is clear, the passed flag is used unchanged, and
            // the last argument is never read.
            if ((mask & 2) != 0) {
                useThickBrush = true;
            }

            return companion.sizeRangeFor(brushType, useThickBrush);
        }
    }
}
