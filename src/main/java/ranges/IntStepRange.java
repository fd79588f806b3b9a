package ranges;

/** The ints from first to last (both included) in steps of step; the brushes' size ranges. */
public final class IntStepRange {
    public final int first;
    public final int last;
    public final int step;

    public IntStepRange(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }
}
