/*
 * An empty Boolean flag type, instantiated by CoreContext's static initializer.
 */
package com.linecorp.andromeda.core;

public final class CoreFlagThree extends CoreContext.TypedFlag<Boolean> {
}
