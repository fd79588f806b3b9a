package p7;

/** Google datatransport's transport target under its merged name. */
public interface j_2 {
}
