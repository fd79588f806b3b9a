/*
 * Every colour lookup, whichever nested class is called, ends in ContextCompat.getColor, which
 * resolves the colour resource against the given context's theme. None of the nested classes holds
 * state.
 */
package app.lifecycle;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Resource helpers: a colour of the context's theme and the application context. The callers reach
 * the same lookups under several nested names.
 */
public final class DrawableLoader {
    public static final DrawableLoader INSTANCE = new DrawableLoader();
    /**
     * resources and lock are the same object as INSTANCE, so synchronizing on lock uses the same
     * monitor as synchronizing on INSTANCE.
     */
    public static final Object resources = INSTANCE;
    public static final Object lock = INSTANCE;

    private DrawableLoader() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static final class ColorResolver {
        public static int resolve(Context context, int colorRes) {
            return getColor(context, colorRes);
        }
    }

    public static final class Colors {
        public static int getColor(Context context, int colorRes) {
            return DrawableLoader.getColor(context, colorRes);
        }
    }

    public static final class Compat {
        public static int getColor(Context context, int colorRes) {
            return DrawableLoader.getColor(context, colorRes);
        }
    }

    public static final class ContextProvider {
        /**
         * Gives the application context for any context passed in, an activity included.
         */
        public static Context getApplicationContext(Context context) {
            return context.getApplicationContext();
        }
    }
}
