package app.function;

/**
 * Kotlin's Function1, whose invoke the callers name c: the same type as at.l_2, under the name these callers use.
 */
public interface l_2<P1, R> extends at.l_2<P1, R> {
}
