package bt;

import kotlin.jvm.internal.PropertyReference1Impl;

/**
 * Kotlin's PropertyReference1Impl under the name the callers use: the reference to the owner's delegated
 * Context.dataStore property.
 */
public final class y_2 extends PropertyReference1Impl {
    public y_2(Class<?> owner) {
        super(owner, "dataStore", "getDataStore(Landroid/content/Context;)Landroidx/datastore/core/DataStore;", 0);
    }
}
