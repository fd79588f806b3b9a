package e6;

/** WorkManager's abstract future under its merged name: X its value, b_2 the value of a cancelled one. */
public abstract class a_2 {
    public volatile Object X;

    public static final class b_2 {
    }
}
