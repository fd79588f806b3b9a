package app.core;

/** The activity whose back dispatch is hooked to its lifecycle; q0 is its class-level counter. */
public class k_2 extends z2.d_2 {
    public static int q0;
}
