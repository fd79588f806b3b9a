package focus;

import android.content.Context;

import app.brush.BasicBrush;
import app.brush.Brush;
import app.brush.BrushType;
import app.brush.GuidelineBrush;
import app.brush.NeonBrush;

/** Makes the brush of a doodle. */
public final class ImpressionLock {
    /** A null context takes the brush's sizes as they are, without loading resources. */
    public static Brush createBrush(Context context, BrushType brushType) {
        switch (brushType) {
            case NEON:
                return context != null ? new NeonBrush(context) : new NeonBrush();
            case GUIDELINE:
                return context != null ? new GuidelineBrush(context) : new GuidelineBrush();
            default:
                return context != null ? new BasicBrush(context) : new BasicBrush();
        }
    }
}
