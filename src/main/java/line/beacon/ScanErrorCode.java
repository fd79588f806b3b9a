package line.beacon;

/**
 * Why a Bluetooth LE scan failed. The order follows the messages of the beacon error dialog.
 */
public enum ScanErrorCode {
    SCAN_FAILED_ALREADY_STARTED,
    SCAN_FAILED_APPLICATION_REGISTRATION_FAILED,
    SCAN_FAILED_INTERNAL_ERROR,
    SCAN_FAILED_FEATURE_UNSUPPORTED,
    SCAN_FAILED_OUT_OF_HARDWARE_RESOURCES,
    SCAN_FAILED_SCANNING_TOO_FREQUENTLY,
    SCAN_FAILED_UNKNOWN
}
