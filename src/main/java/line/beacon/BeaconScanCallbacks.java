package line.beacon;

import scan.ScanResult;

/**
 * State queried from the beacon scanner: the latest result, Bluetooth power, whether scanning is
 * enabled and whether a scan is running.
 */
public interface BeaconScanCallbacks {
    ScanResult getScanResult();

    boolean isBluetoothOn();

    boolean isEnabled();

    boolean isScanning();
}
