package runtime;

import kotlin.jvm.internal.TypeIntrinsics;

/**
 * The Kotlin runtime's mutable-collection check (kotlin.jvm.internal.TypeIntrinsics) under the
 * name the decoration classes call it by.
 */
public final class CollectionChecks {
    private CollectionChecks() {
    }

    public static void checkMutable(Object collection) {
        TypeIntrinsics.asMutableCollection(collection);
    }
}
