/*
 * Colour sources for the status and navigation bars, used by EdgeToEdgeConfig. A bar can name a
 * colour resource id, take the fixed ArgbColor, or use a ThemeKeySet. The shared DEFAULT
 * ThemeKeySet is what EdgeToEdgeConfig substitutes when a mask bit asks for the default colour.
 */
package edgetoedge;

import com.linecorp.line.thememanager.ThemeElementKey;

import java.util.Set;

import kotlin.collections.EmptySet;

import app.core.TextBuilders;

abstract public class BarColor {


    /**
     * Has no fields, so every ArgbColor equals every other, hashes as 0 and prints colorInt=0.
     */
    final public static class ArgbColor extends BarColor {

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ArgbColor)) {
                return false;
            }
            ((ArgbColor) obj).getClass();
            return true;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(0);
        }

        @Override // java.lang.Object
        public final String toString() {
            return "Argb(colorInt=0)";
        }
    }

    final public static class ColorResource extends BarColor {
        public final int colorResId;

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ColorResource)) {
                return false;
            }
            ColorResource colorResource = (ColorResource) obj;
            // Two resources are equal exactly when their ids match, and hashCode uses the same id,
            // so the two methods stay consistent.
            return this.colorResId == colorResource.colorResId;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(this.colorResId);
        }

        @Override
        public final String toString() {
            return TextBuilders.appendAndBuild(new StringBuilder("ColorResource(colorResId="), this.colorResId, ')');
        }

        public ColorResource(int colorResId) {
            this.colorResId = colorResId;
        }


    }

    final public static class ThemeKeySet extends BarColor {
        public final Set<ThemeElementKey> keys;

        /**
         * Starts with an empty key set; equals and hashCode come from Object, so distinct
         * instances are not equal.
         */
        public ThemeKeySet() {
            super();
            this.keys = EmptySet.INSTANCE;
        }

    }

    final public static ThemeKeySet DEFAULT = new ThemeKeySet();
}
