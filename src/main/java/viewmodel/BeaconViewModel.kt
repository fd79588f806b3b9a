package viewmodel

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Job
import line.beacon.BeaconScanCallbacks
import line.beacon.LineBeacon
import line.beacon.ScanErrorCode

/**
 * The beacon screen's state: the scanner (which also answers whether Bluetooth, Bluetooth LE and
 * location are available), the beacons found by the running scan and its error, if any.
 */
class BeaconViewModel(val permissionStatus: BeaconScanCallbacks) : ViewModel() {
    val bleChecker: BeaconScanCallbacks = permissionStatus
    val scannedBeacons = mutableStateListOf<LineBeacon>()
    val uiState = mutableStateOf<ScanErrorCode?>(null)
    var scanJob: Job? = null
}
