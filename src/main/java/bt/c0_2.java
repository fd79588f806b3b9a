package bt;

/**
 * Kotlin's Ref.IntRef under the name the callers use: X is its element, the int a lambda shares
 * with the code around it.
 */
public final class c0_2 {
    public int X;
}
