package com.linecorp.lorlevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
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

/** The beacon scanner as the manifest opens it: the home page's scan button leads to the list of scanned beacons. */
@RunWith(RobolectricTestRunner.class)
public class BeaconScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void withoutBluetoothLeOnlyItsDialogShows() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
        Robolectric.buildActivity(BeaconActivity.class).setup();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.beacon_ble_unavailable), message.getText().toString());
    }

    @Test
    public void scanButtonOpensTheListOfScannedBeacons() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BeaconActivity screen = Robolectric.buildActivity(BeaconActivity.class).setup().get();
        ComposeScreen.settle();

        ComposeScreen.click(screen, "Scan beacon");
        ComposeScreen.settle();
        ShadowBluetoothLeScanner scanner = shadowOf(adapter.getBluetoothLeScanner());
        assertEquals(1, scanner.getScanCallbacks().size());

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
        ScanResult result = new ScanResult(adapter.getRemoteDevice("00:11:22:33:44:55"), scanRecord, -50, 1_000_000L);
        scanner.getScanCallbacks().iterator().next().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        ComposeScreen.settle();

        String shown = ComposeScreen.texts(screen);
        assertTrue(shown, shown.contains("LB1"));
        assertTrue(shown, shown.contains("0102030405"));
    }
}
