package we;

/** Firebase Performance's logger under its merged name. */
public final class a_2 {
}
