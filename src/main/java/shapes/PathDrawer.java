package shapes;

/** The path helper a two-point figure keeps; the kind tells which shape made it. */
public final class PathDrawer {
    public final int kind;

    public PathDrawer(int kind) {
        this.kind = kind;
    }
}
