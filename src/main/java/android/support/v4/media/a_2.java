package android.support.v4.media;

import androidx.compose.runtime.Composer;

import java.util.Objects;

/**
 * Helpers merged into one class (not the support library's): a null check, and the group and node
 * ends that close a composable's layout.
 */
public final class a_2 {
    private a_2() {
    }

    public static void c(Object value) {
        Objects.requireNonNull(value);
    }

    /** Ends four levels in order: a node where the flag is set, else a replaceable group. */
    public static void d(Composer composer, boolean first, boolean second, boolean third, boolean fourth) {
        end(composer, first);
        end(composer, second);
        end(composer, third);
        end(composer, fourth);
    }

    private static void end(Composer composer, boolean node) {
        if (node) {
            composer.endNode();
        } else {
            composer.endReplaceableGroup();
        }
    }
}
