package app.beacon;

import app.composition.ComposableLambda;

public final class ScanBeaconComposables {
    public static final ComposableLambda scanBeaconLambda;

    static {
        ScanBeaconButtonLambda scanBeaconButtonLambda = ScanBeaconButtonLambda.instance;
        // Built once at class load, so every use shares ScanBeaconButtonLambda.instance.
        scanBeaconLambda = new ComposableLambda(973814769, scanBeaconButtonLambda, false);
    }
}
