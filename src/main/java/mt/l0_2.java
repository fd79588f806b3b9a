package mt;

/**
 * A merged lambda class of the picker (one class, an int kind): the picker controller keeps its kind
 * 28 as its cache, which nothing invokes; only the kind is held.
 */
public final class l0_2 {
    public final int kind;

    public l0_2(int kind) {
        this.kind = kind;
    }
}
