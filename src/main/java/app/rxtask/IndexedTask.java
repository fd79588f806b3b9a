package app.rxtask;

import event.EmptyMarker;

/**
 * The source of a one-value send stage, chosen by kind (one class, an int kind). Kind 16 hands the
 * list of prepared items it was built with on to the result stage; kind 17 (built with the detail
 * controller) signals that the selected items are ready for the video stage.
 */
public final class IndexedTask implements hr.j_2 {
    public final int kind;
    public final Object target;

    public IndexedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void d(qr.b_2.a_2 emitter) {
        switch (kind) {
            case 16:
                emitter.a(target);
                break;
            default:
                emitter.a(EmptyMarker.INSTANCE);
                break;
        }
    }
}
