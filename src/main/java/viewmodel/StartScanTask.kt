package viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import line.beacon.BeaconException
import line.beacon.LineBeacon
import outcome.Outcome

/**
 * The scan started by BeaconViewModel.startScan: each beacon found replaces the earlier sighting
 * with the same hardware id, and a failure is kept as the screen's error.
 */
class StartScanTask(
    private val viewModel: BeaconViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.uiState.value = null
        viewModel.permissionStatus.scanResult.collect { outcome ->
            when (outcome) {
                is Outcome.Success<*> -> {
                    val beacon = outcome.value as LineBeacon
                    val index = viewModel.scannedBeacons.indexOfFirst { it.hwid == beacon.hwid }
                    if (index < 0) viewModel.scannedBeacons.add(beacon) else viewModel.scannedBeacons[index] = beacon
                }
                is Outcome.Failure<*> -> viewModel.uiState.value = (outcome.error as BeaconException).error
            }
        }
    }
}
