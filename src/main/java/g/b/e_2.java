package g.b;

/**
 * Dagger's Preconditions under the name the callers use.
 */
public final class e_2 {
    private e_2() {
    }

    /** checkNotNullFromProvides */
    public static <T> T d(T reference) {
        if (reference == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return reference;
    }
}
