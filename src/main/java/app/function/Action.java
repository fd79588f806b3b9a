package app.function;

import kotlin.jvm.functions.Function0;

/**
 * A no-argument Kotlin function (a dialog's discard action) under the name its callers use.
 */
public interface Action extends Function0<Object> {
}
