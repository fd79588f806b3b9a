// Stand-in for Firebase Performance (not served).
package we;

/** Firebase Performance's logger under its merged name. */
public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 d() {
        return INSTANCE;
    }
}
