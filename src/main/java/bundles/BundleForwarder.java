package bundles;

import android.os.Bundle;

/** Hands each Bundle it gets on to its delegate. */
public final class BundleForwarder {
    public interface Delegate {
        void handle(Bundle bundle);
    }

    public final Delegate delegate;

    public BundleForwarder(Delegate delegate) {
        this.delegate = delegate;
    }
}
