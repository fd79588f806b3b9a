package app.function;

import kotlin.jvm.functions.Function1;

/**
 * A one-argument Kotlin function (a dialog's confirm action, given whether it was confirmed) under
 * the name its callers use.
 */
public interface ResultCallback extends Function1<Object, Object> {
}
