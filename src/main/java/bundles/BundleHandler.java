package bundles;

import android.os.Bundle;

/** Receives a Bundle. */
public interface BundleHandler {
    void onBundle(Bundle bundle);
}
