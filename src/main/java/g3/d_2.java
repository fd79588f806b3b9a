package g3;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import kotlin.Pair;

/**
 * androidx.core's bundleOf under the name the callers use.
 */
public final class d_2 {
    private d_2() {
    }

    /** bundleOf */
    @SafeVarargs
    public static Bundle a(Pair<String, ?>... pairs) {
        return BundleKt.bundleOf(pairs);
    }
}
