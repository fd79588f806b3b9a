/*
 * Checked exception that carries the scan failure as a ScanErrorCode in its error field, with no
 * message text.
 */
package line.beacon;

public final class BeaconException extends Exception {
    public final ScanErrorCode error;

    public BeaconException(ScanErrorCode error) {
        this.error = error;
    }
}
