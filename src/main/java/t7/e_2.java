package t7;

/** Google datatransport's backend registry under its merged name. */
public interface e_2 {
}
