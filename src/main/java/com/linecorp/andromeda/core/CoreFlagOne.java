/*
 * An empty Boolean flag type, instantiated by CoreContext's static initializer.
 */
package com.linecorp.andromeda.core;

public final class CoreFlagOne extends CoreContext.TypedFlag<Boolean> {
}
