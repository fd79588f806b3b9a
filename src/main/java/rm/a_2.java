package rm;

/**
 * Kotlin's Function0, whose invoke the callers name b: the same type as at.a_2, under the name these callers use.
 */
public interface a_2<R> extends at.a_2<R> {
}
