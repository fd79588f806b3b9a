package callback;

/**
 * Merged consumer; kind picks the body.
 */
public final class TaggedConsumer implements kr.b_2 {
    public final int kind;
    public final Object function;

    public TaggedConsumer(int kind, Object function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void b(Object value) {
        switch (this.kind) {
            case 1:
                // Hands the value to a one-argument function.
                ((at.l_2) this.function).c(value);
                break;
            default:
                throw new IllegalStateException("kind " + this.kind);
        }
    }
}
