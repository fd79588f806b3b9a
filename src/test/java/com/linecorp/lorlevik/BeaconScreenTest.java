package com.linecorp.lorlevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.linecorp.lorlevik.beacon.ui.view.BeaconActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The beacon scanner as the manifest opens it: the home page's scan button leads to the list of scanned beacons,
 * whose scan stops when the list is left; a failed scan shows its error.
 */
@RunWith(RobolectricTestRunner.class)
public class BeaconScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();

    @Test
    public void withoutBluetoothLeOnlyItsDialogShows() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
        Robolectric.buildActivity(BeaconActivity.class).setup();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.beacon_ble_unavailable), message.getText().toString());
    }

    @Test
    public void scanButtonOpensTheListOfScannedBeacons() {
        BeaconActivity screen = openList();
        ShadowBluetoothLeScanner scanner = shadowOf(adapter.getBluetoothLeScanner());
        assertEquals(1, scanner.getScanCallbacks().size());

        ScanResult result = advertisement();
        // The scan registered with the filter gets the advertisement.
        assertTrue(scanner.getActiveScans().get(0).scanFilters().get(0).matches(result));
        scanner.getScanCallbacks().iterator().next().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        ComposeScreen.settle();

        String shown = ComposeScreen.texts(screen);
        assertTrue(shown, shown.contains("LB1"));
        assertTrue(shown, shown.contains("0102030405"));
        // Battery 6 is 50 %; the strength is rssi/tx power, the distance (rssi / tx power)^10 below 1.
        assertTrue(shown, shown.contains("50%"));
        assertTrue(shown, shown.contains("-50/-59"));
        assertTrue(shown, shown.contains(String.format("%.2fm", Math.pow(50.0 / 59.0, 10))));

        screen.getOnBackPressedDispatcher().onBackPressed();
        ComposeScreen.settle();
        assertEquals(0, scanner.getScanCallbacks().size());
    }

    @Test
    public void aFailedScanShowsItsErrorAndEnds() {
        BeaconActivity screen = openList();
        ShadowBluetoothLeScanner scanner = shadowOf(adapter.getBluetoothLeScanner());

        scanner.getScanCallbacks().iterator().next().onScanFailed(ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED);
        ComposeScreen.settle();

        String shown = ComposeScreen.texts(screen);
        assertTrue(shown, shown.contains(app.getString(R.string.beacon_error_application_registration_failed)));
        assertEquals(0, scanner.getScanCallbacks().size());
    }

    /** Opens the scanner with Bluetooth LE on and allowed, and taps its scan button. */
    private BeaconActivity openList() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(adapter).setEnabled(true);
        BeaconActivity screen = Robolectric.buildActivity(BeaconActivity.class).setup().get();
        ComposeScreen.settle();
        ComposeScreen.click(screen, "Scan beacon");
        ComposeScreen.settle();
        return screen;
    }

    /** A beacon's advertisement as the LE scanner reports it: "LB1", hwid 01..05, tx power -59, battery 6, rssi -50. */
    private ScanResult advertisement() {
        byte[] record = {
                // complete list of 16-bit service UUIDs: 0xfe6f
                3, 0x03, 0x6f, (byte) 0xfe,
                // service data for 0xfe6f: frame, hwid 01..05, tx power -59, 6 bytes, battery 6
                17, 0x16, 0x6f, (byte) 0xfe,
                0x02, 0x01, 0x02, 0x03, 0x04, 0x05, (byte) 0xc5, 0, 0, 0, 0, 0, 0, 0x06,
                // complete local name "LB1"
                4, 0x09, 'L', 'B', '1'};
        ScanRecord scanRecord = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes",
                ReflectionHelpers.ClassParameter.from(byte[].class, record));
        return new ScanResult(adapter.getRemoteDevice("00:11:22:33:44:55"), scanRecord, -50, 1_000_000L);
    }
}
