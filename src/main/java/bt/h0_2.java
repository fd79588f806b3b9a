package bt;

import java.util.List;

import kotlin.jvm.internal.TypeIntrinsics;

/** Kotlin's TypeIntrinsics under the name the callers use. */
public final class h0_2 {
    private h0_2() {
    }

    /** asMutableList: the value as a mutable List, else ClassCastException. */
    public static List b(Object value) {
        return TypeIntrinsics.asMutableList(value);
    }
}
