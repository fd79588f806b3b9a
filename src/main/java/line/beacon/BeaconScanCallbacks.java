package line.beacon;

import kotlinx.coroutines.flow.Flow;

/**
 * State queried from the beacon scanner: the scan results as a flow, whether Bluetooth is on,
 * whether the device has Bluetooth LE and whether location is on.
 */
public interface BeaconScanCallbacks {
    Flow getScanResult();

    boolean isBleSupported();

    boolean isEnabled();

    boolean isLocationEnabled();
}
