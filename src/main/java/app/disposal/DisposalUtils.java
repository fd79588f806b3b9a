package app.disposal;

/**
 * Disposes a subscription that is still live; a null one or one already disposed is left alone.
 */
public final class DisposalUtils {
    private DisposalUtils() {
    }

    public static void dispose(ir.b_2 subscription) {
        if (subscription != null && !subscription.l()) {
            subscription.g();
        }
    }
}
