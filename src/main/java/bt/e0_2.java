package bt;

/**
 * Kotlin's Ref.ObjectRef under the name the callers use: X is its element, the value a lambda
 * shares with the code around it.
 */
public final class e0_2<T> {
    public T X;
}
