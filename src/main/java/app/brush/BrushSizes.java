/*
 * Process-wide cache of brush size bounds in pixels, held in static fields that all start at 0.
 * loadDimens fills the doodle or neon fields from dimension resources chosen by the type's
 * ordinal. rangeFor packs the cached values into a BrushMinMaxSize, and interpolate maps a
 * fraction onto such a range. Brushes call loadDimens before rangeFor so the range is not still 0
 * to 0. GuidelineBrush fills guidelineSize and guidelineColor on demand.
 */
package app.brush;

import android.content.Context;

import com.linecorp.lorlevik.R;

import ranges.IntStepRange;

import kotlin.jvm.internal.Intrinsics;
public final class BrushSizes {
    public static int doodleMin = 0;
    public static int doodleMax = 0;
    public static int neonOuterMin = 0;
    public static int neonOuterMax = 0;
    public static int neonInnerMin = 0;
    public static int neonInnerMax = 0;
    /**
     * 0 doubles as the not-yet-loaded marker that GuidelineBrush tests for.
     */
    public static int guidelineSize = 0;
    public static int guidelineColor = 0;

    public static final class Ranges {
        /**
         * Linear map with one extra step at the top: af 0 gives first, and af 1 gives last + 1, so
         * 4..20 with af 1 gives 21.
         */
        public static float interpolate(IntStepRange range, float af) {
            return (range.last - range.first + 1) * af + range.first;
        }

        public static BrushMinMaxSize rangeFor(BrushType brushTypedValue, boolean inner) {
            // Ordinal 0 reads the doodle fields, ordinal 1 reads the neon fields split by inner,
            // and any other type gets 0 to 0. Each call copies the current values, so a later
            // loadDimens leaves earlier ranges unchanged.
            switch (brushTypedValue.ordinal()) {
                case 0:
                    return new BrushMinMaxSize(doodleMin, doodleMax);
                case 1:
                    if (inner) {
                        return new BrushMinMaxSize(neonInnerMin, neonInnerMax);
                    }
                    return new BrushMinMaxSize(neonOuterMin, neonOuterMax);
                default:
                    return new BrushMinMaxSize(0, 0);
            }
        }

        public static void loadDimens(Context context, BrushType brushTypedValue) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Each call overwrites the fields for that ordinal; other ordinals load nothing.
            switch (brushTypedValue.ordinal()) {
                case 0:
                    doodleMin = context.getResources().getDimensionPixelOffset(R.dimen.doodle_brush_min);
                    doodleMax = context.getResources().getDimensionPixelOffset(R.dimen.doodle_brush_max);
                    return;
                case 1:
                    neonOuterMin = context.getResources().getDimensionPixelOffset(R.dimen.neon_brush_outer_min);
                    neonOuterMax = context.getResources().getDimensionPixelOffset(R.dimen.neon_brush_outer_max);
                    neonInnerMin = context.getResources().getDimensionPixelOffset(R.dimen.neon_brush_inner_min);
                    neonInnerMax = context.getResources().getDimensionPixelOffset(R.dimen.neon_brush_inner_max);
                    return;
                default:
                    return;
            }
        }
    }
}
