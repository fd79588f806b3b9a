package s7;

/** Google datatransport's event payload under its merged name. */
public abstract class b_2 {
}
