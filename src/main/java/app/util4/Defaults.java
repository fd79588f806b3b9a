package app.util4;

public final class Defaults {
    public static final Defaults INSTANCE = new Defaults();
    /**
     * Fixed at class load and shared by every caller.
     */
    public static final z9.c_2 DEFAULT_MODE = z9.c_2.e;
}
