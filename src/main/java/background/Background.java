/*
 * Models a serializable background that can give both an Android Drawable for display and a
 * DrawableSource description of itself. The two concrete forms are a stateless transparent
 * background and a gradient built from an orientation and an ordered colour list.
 */
package background;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import drawable.DrawableSource;

public abstract class Background implements Serializable {
    public abstract Drawable createDrawable();

    public abstract DrawableSource createBackground();

    /**
     * 透過背景
     */
    public static final class TransparentBackground extends Background {
        /**
         * A shared instance; the class holds no fields, so any two instances behave the same.
         */
        public static final TransparentBackground INSTANCE = new TransparentBackground();

        @Override
        public final Drawable createDrawable() {
            return new ColorDrawable(Color.TRANSPARENT);
        }

        @Override
        public final DrawableSource createBackground() {
            return DrawableSource.Transparent.INSTANCE;
        }
    }

    /**
     * グラデーションの背景
     */
    public static final class GradientBackground extends Background {
        public final GradientDrawable.Orientation orientation;
        public final ArrayList<Integer> colorList;

        @Override
        public final Drawable createDrawable() {
            // Each Integer in the list is unboxed into an int array in list order, which sets the
            // gradient's colour stops.
            return new GradientDrawable(orientation, CollectionsKt.toIntArray(colorList));
        }

        @Override
        public final DrawableSource createBackground() {
            return new DrawableSource.Gradient(orientation, colorList);
        }

        /**
         * Only orientation is null-checked, and the list reference is kept as passed, so later
         * changes to that list change this background's drawables, equality and hash.
         */
        public GradientBackground(final GradientDrawable.Orientation orientation, final ArrayList<Integer> colorList) {
            Intrinsics.checkNotNullParameter(orientation, "orientation");
            this.orientation = orientation;
            this.colorList = colorList;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof GradientBackground)) {
                return false;
            } else {
                GradientBackground that = (GradientBackground) other;
                // Orientation is an enum, so reference comparison decides equality of that part.
                if (this.orientation != that.orientation) return false;
                return Intrinsics.areEqual(this.colorList, that.colorList);
            }
        }

        @Override
        public final int hashCode() {
            // Combines orientation and list hashes with the usual 31 multiplier, matching the
            // fields that equals compares.
            int result = this.orientation.hashCode();
            result = result * 31 + this.colorList.hashCode();
            return result;
        }

        @Override
        public final String toString() {
            return "GradientBackground(orientation=" + this.orientation + ", colorList=" + this.colorList + ")";
        }
    }
}
