package tr;

/** RxJava's trampoline scheduler holder under its merged name; reading b initialises it. */
public final class l_2 {
    public static int b;

    private l_2() {
    }
}
