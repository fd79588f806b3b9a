/*
 * Reports whether the device can run beacon scans and hands out the scan-result flow. Each check
 * reads a system service from the stored Context at call time, so nothing is cached and results
 * follow the current radio and location state.
 */
package beacon;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.location.LocationManager;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;

import line.beacon.BeaconScanCallbacks;

public final class RadioStatusChecker implements BeaconScanCallbacks {
    public final Context context;

    public RadioStatusChecker(Context context) {
        this.context = context;
    }

    @Override
    public final boolean isEnabled() {
        BluetoothAdapter adapter = this.context.getSystemService(BluetoothManager.class).getAdapter();
        // A device with no Bluetooth adapter yields null here, and only Boolean.TRUE passes the
        // comparison, so it reports false.
        return Intrinsics.areEqual(adapter != null ? Boolean.valueOf(adapter.isEnabled()) : null, Boolean.TRUE);
    }

    @Override
    public final boolean isBleSupported() {
        return this.context.getPackageManager().hasSystemFeature("android.hardware.bluetooth_le");
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public final Flow getScanResult() {
        // Every collection builds a new scan coroutine, so each returned result starts its own scan.
        return StartScanCoroutineKt.scanResults(this);
    }

    @Override
    public final boolean isLocationEnabled() {
        LocationManager locationManager = this.context.getSystemService(LocationManager.class);
        // Only the "gps" provider counts; a missing LocationManager also gives false.
        return Intrinsics.areEqual(locationManager != null ? Boolean.valueOf(locationManager.isProviderEnabled("gps")) : null, Boolean.TRUE);
    }
}
