/*
 * Builds one Compose lambda when the class loads, wrapping the scan-button text lambda so callers
 * can reuse it as button content.
 */
package app.beacon;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class ScanBeaconComposables {
    public static final ComposableLambda scanBeaconLambda;

    static {
        ScanBeaconButtonLambda scanBeaconButtonLambda = ScanBeaconButtonLambda.instance;
        scanBeaconLambda = ComposableLambdaKt.composableLambdaInstance(973814769, false, scanBeaconButtonLambda);
    }
}
