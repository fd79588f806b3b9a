package com.linecorp.lorlevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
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

        ScanResult result = beacon.BeaconScanningTest.advertisement(adapter);
        scanner.getScanCallbacks().iterator().next().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        ComposeScreen.settle();

        String shown = ComposeScreen.texts(screen);
        assertTrue(shown, shown.contains("LB1"));
        assertTrue(shown, shown.contains("0102030405"));
    }
}
