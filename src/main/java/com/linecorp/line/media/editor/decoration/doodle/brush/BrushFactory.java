/*
 * Turns a BrushType into a new brush. It uses each brush's Context constructor when a context is
 * given and its no-argument constructor otherwise.
 */
package com.linecorp.line.media.editor.decoration.doodle.brush;

import app.brush.BrushType;
import android.content.Context;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class BrushFactory {
    public final Brush createBrush(Context context, BrushType brushType) {
        Intrinsics.checkNotNullParameter(brushType, "brushType");
        Brush brush;
        // A null context picks the constructor that reads no resources. Sizes then come from
        // whatever BrushSizeConfig already holds, which is 0 if nothing was loaded or set.
        switch (brushType) {
            case BASIC:
                if (context != null) {
                    brush = new BasicBrush(context);
                } else {
                    brush = new BasicBrush();
                }

                return brush;
            case NEON:
                if (context != null) {
                    brush = new NeonBrush(context);
                } else {
                    brush = new NeonBrush();
                }

                return brush;
            case GUIDELINE:
                if (context != null) {
                    brush = new GuidelineBrush(context);
                } else {
                    brush = new GuidelineBrush();
                }

                return brush;
            default:
                // Not reached for the three declared types, and brushType has already been checked
                // non-null above.
                throw new NoWhenBranchMatchedException();
        }
    }

    // Uses a null context when bit 1 of mask is set.
    public static Brush createBrushDefault(BrushFactory factory, Context context, BrushType brushType, int mask, Object unused) {
        // Other bits of mask are ignored, and the last argument is never read.
        if ((mask & 1) != 0) {
            context = (Context) null;
        }

        return factory.createBrush(context, brushType);
    }
}
