package beacon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Looper;

import com.linecorp.lorlevik.beacon.ui.view.StartScanReference;
import com.linecorp.lorlevik.beacon.ui.view.StopScanReference;

import line.beacon.LineBeacon;
import line.beacon.ScanErrorCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.util.ReflectionHelpers;

import viewmodel.BeaconViewModel;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BeaconScanningTest {

    @Test
    public void scanFindsBeaconWithParsedFields() {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BeaconViewModel viewModel = new BeaconViewModel(new RadioStatusChecker(app));

        // The list screen's start callback, as BeaconListRoute hands it to the screen.
        new StartScanReference(1, viewModel, BeaconViewModel.class, "startScan", "startScan()V", 4).invoke(null);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowBluetoothLeScanner scanner = shadowOf(adapter.getBluetoothLeScanner());
        assertEquals(1, scanner.getScanCallbacks().size());

        ScanResult result = advertisement(adapter);
        // The scan registered with the filter gets the advertisement.
        assertEquals(true, scanner.getActiveScans().get(0).scanFilters().get(0).matches(result));
        scanner.getScanCallbacks().iterator().next().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, viewModel.getScannedBeacons().size());
        LineBeacon beacon = viewModel.getScannedBeacons().get(0);
        assertEquals("LB1", beacon.name);
        assertEquals("0102030405", beacon.hwid);
        assertEquals(-59, beacon.txPower);
        assertEquals(50, beacon.batteryInPercent);
        assertEquals(-50, beacon.rssi);
        // rssi / tx power = 0.847, below 1: ratio^10
        assertEquals(Math.pow(50.0 / 59.0, 10), beacon.distanceInMeter, 0.001);
        assertNull(viewModel.getUiState().getValue());

        new StopScanReference(0, viewModel, BeaconViewModel.class, "stopScan", "stopScan()V", 0).invoke();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(viewModel.getScanJob());
        assertEquals(0, scanner.getScanCallbacks().size());
        assertNotNull(beacon.toString());
    }

    @Test
    public void scanFailureBecomesTheScreenError() {
        Application app = RuntimeEnvironment.getApplication();
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BeaconViewModel viewModel = new BeaconViewModel(new RadioStatusChecker(app));
        new StartScanReference(1, viewModel, BeaconViewModel.class, "startScan", "startScan()V", 4).invoke(null);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowBluetoothLeScanner scanner = shadowOf(adapter.getBluetoothLeScanner());

        scanner.getScanCallbacks().iterator().next().onScanFailed(ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(ScanErrorCode.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED, viewModel.getUiState().getValue());
        // The failed scan is over: its callback is unregistered.
        assertEquals(0, scanner.getScanCallbacks().size());
    }

    /** A beacon's advertisement as the LE scanner reports it: "LB1", hwid 01..05, tx power -59, battery 6, rssi -50. */
    public static ScanResult advertisement(BluetoothAdapter adapter) {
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
