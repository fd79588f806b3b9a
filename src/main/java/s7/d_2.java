package s7;

/** Google datatransport's schedule callback under its merged name. */
public interface d_2 {
}
