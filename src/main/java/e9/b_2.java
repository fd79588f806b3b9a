package e9;

/** An ExoPlayer extractor's constants under its merged name. */
public final class b_2 {
    public static int k;

    private b_2() {
    }
}
