package c3;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.res.ResourcesCompat;

/** androidx.core's ResourcesCompat under its obfuscated name: the members the callers use hand on to it. */
public final class g_2 {

    /** ResourcesCompat's cache of TypedValues, one per thread. */
    public static final ThreadLocal<TypedValue> a = new ThreadLocal<>();

    private g_2() {
    }

    /** ResourcesCompat.getFont. */
    public static Typeface a(Context context, int id) {
        return ResourcesCompat.getFont(context, id);
    }

    public static final class a_2 {

        private a_2() {
        }

        /** ResourcesCompat.getDrawable. */
        public static Drawable a(Resources res, int id, Resources.Theme theme) {
            return ResourcesCompat.getDrawable(res, id, theme);
        }
    }

    public static final class b_2 {

        private b_2() {
        }

        /** ResourcesCompat.getColor. */
        public static int a(Resources res, int id, Resources.Theme theme) {
            return ResourcesCompat.getColor(res, id, theme);
        }
    }
}
