package drawable;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

/**
 * What the renderers draw behind a video: a Drawable made anew for each texture they build.
 */
public abstract class DrawableSource implements Serializable {
    public abstract Drawable getDrawable();

    public static final class Transparent extends DrawableSource {
        public static final Transparent INSTANCE = new Transparent();

        @Override
        public Drawable getDrawable() {
            return new ColorDrawable(Color.TRANSPARENT);
        }
    }

    public static final class Gradient extends DrawableSource {
        public final GradientDrawable.Orientation orientation;
        public final ArrayList<Integer> colorList;

        public Gradient(GradientDrawable.Orientation orientation, ArrayList<Integer> colorList) {
            this.orientation = orientation;
            this.colorList = colorList;
        }

        @Override
        public Drawable getDrawable() {
            return new GradientDrawable(orientation, CollectionsKt.toIntArray(colorList));
        }
    }
}
