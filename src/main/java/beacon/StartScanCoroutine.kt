/*
 * Turns a Bluetooth LE scan into a flow of beacon outcomes. scanResults builds a callbackFlow and
 * passes its producer scope to StartScanCoroutine, which starts a low-latency scan filtered on the
 * beacon service UUID. The callback parses each matching advertisement into a Beacon and sends it
 * as a Success, or sends one Failure and closes the flow if the scan fails. startScan then
 * suspends in awaitClose and stops the scan once the flow closes or its collector cancels.
 */
package beacon

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Build
import android.os.ParcelUuid
import android.os.SystemClock
import line.beacon.LineBeacon as Beacon
import line.beacon.BeaconException
import line.beacon.ScanErrorCode
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import logging.AppLog
import outcome.Outcome
import java.util.concurrent.TimeUnit
import kotlin.math.pow

/** The scan results of [repository]: each collection runs one scan until it is cancelled. */
internal fun scanResults(repository: RadioStatusChecker): Flow<Outcome<BeaconException, Beacon>> =
    callbackFlow { StartScanCoroutine(this, repository).startScan() }

internal class StartScanCoroutine(
    private val scope: ProducerScope<Outcome<BeaconException, Beacon>>,
    private val repository: RadioStatusChecker,
) {
    @SuppressLint("MissingPermission")
    suspend fun startScan() {
        val manager: BluetoothManager = repository.context
            .getSystemService(BluetoothManager::class.java)!!
        val adapter: BluetoothAdapter? = manager.adapter

        // With no adapter or LE scanner, this closes the flow before any scan starts, so it ends
        // having sent nothing.
        val scanner = adapter?.bluetoothLeScanner
            ?: run {
                scope.close()
                return
            }

        val settings = ScanSettings
            .Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .build()

        // The filter admits only advertisements listing the beacon service UUID, but onScanResult
        // still checks that service data under that UUID exists and is long enough.
        val filters = listOf(
            ScanFilter
                .Builder()
                .setServiceUuid(ParcelUuid(Beacon.serviceUuid))
                .build(),
        )

        val scanCallback = object : ScanCallback() {
            override fun onScanFailed(errorCode: Int) {
                AppLog.log("onScanFailed: $errorCode")

                // The first four codes map directly, and any other code is resolved below.
                val beaconErrorCode: ScanErrorCode = when (errorCode) {
                    SCAN_FAILED_ALREADY_STARTED -> ScanErrorCode.SCAN_FAILED_ALREADY_STARTED
                    SCAN_FAILED_APPLICATION_REGISTRATION_FAILED -> ScanErrorCode.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED
                    SCAN_FAILED_INTERNAL_ERROR -> ScanErrorCode.SCAN_FAILED_INTERNAL_ERROR
                    SCAN_FAILED_FEATURE_UNSUPPORTED -> ScanErrorCode.SCAN_FAILED_FEATURE_UNSUPPORTED
                    else -> {
                        // The two extra constants are only compared on API 33 or later, so on
                        // older devices an unmatched code becomes SCAN_FAILED_UNKNOWN.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            when (errorCode) {
                                SCAN_FAILED_OUT_OF_HARDWARE_RESOURCES -> ScanErrorCode.SCAN_FAILED_OUT_OF_HARDWARE_RESOURCES
                                SCAN_FAILED_SCANNING_TOO_FREQUENTLY -> ScanErrorCode.SCAN_FAILED_SCANNING_TOO_FREQUENTLY
                                else -> ScanErrorCode.SCAN_FAILED_UNKNOWN
                            }
                        } else {
                            ScanErrorCode.SCAN_FAILED_UNKNOWN
                        }
                    }
                }
                val beaconException = BeaconException(beaconErrorCode)

                // The callback cannot suspend, hence trySend. Closing right after makes the
                // Failure the last item, and the close also ends awaitClose, which stops the scan.
                scope.trySend(Outcome.Failure(beaconException))
                scope.close()
            }

            override fun onScanResult(callbackType: Int, scanResult: ScanResult) {
                val scanRecord = scanResult.scanRecord
                var beacon: Beacon? = null
                if (scanRecord != null) {
                    val serviceData = scanRecord.getServiceData(ParcelUuid(Beacon.serviceUuid))
                    // Index 13 is the last byte read, so shorter service data skips the
                    // advertisement and nothing is sent.
                    if (serviceData != null && serviceData.size >= 14) {
                        // Service data: hardware ID at 1..5, tx power at 6, battery at 13
                        val hardwareIdBytes: ByteArray = serviceData.slice(1 until 6).toByteArray()
                        val txPowerBytes: ByteArray = serviceData.slice(6 until 7).toByteArray()
                        val batteryBytes: ByteArray = serviceData.slice(13 until 14).toByteArray()

                        val name = scanRecord.deviceName ?: "-"
                        // Each of the five ID bytes becomes two lowercase hex digits, giving a
                        // 10-character string.
                        val hardwareId = hardwareIdBytes.joinToString(
                            separator = "",
                            postfix = "",
                            transform = { "%02x".format(it) }
                        )
                        // A zero byte yields -1, and any other value v yields (v - 1) * 10, so a
                        // byte of 11 gives 100.
                        val batteryLevel = when (val battery = batteryBytes.first()) {
                            0x00.toByte() -> -1
                            else -> (battery - 1) * 10
                        }
                        val measuredPower = txPowerBytes[0]
                        val rssi = scanResult.rssi

                        // A zero measured power would divide by zero, and a zero RSSI would give a
                        // ratio of zero, so either case yields -1.0.
                        val distanceMeters = if (rssi == 0 ||
                            measuredPower == 0.toByte()
                        ) {
                            -1.0f
                        } else {
                            // An RSSI of -59 with a measured power of -59 gives a ratio of 1.0,
                            // which takes the second branch: 0.89976 + 0.111 = 1.01076. A ratio of
                            // 0.5 gives 0.5^10, about 0.00098.
                            val ratio = rssi / measuredPower.toFloat()
                            if (ratio < 1.0f) {
                                ratio.pow(10.0f)
                            } else {
                                0.89976f * ratio.pow(7.7095f) + 0.111f
                            }
                        }
                        // The scan timestamp counts from boot; this offset turns it into wall-clock time
                        val wallClockMillis = System.currentTimeMillis() - SystemClock.elapsedRealtime()
                        // Converting to milliseconds lets it be added to the offset. An offset of
                        // 1,000,000 ms plus 5,000,000,000 ns gives 1,005,000 ms.
                        val scanResultMillis = TimeUnit.NANOSECONDS.toMillis(scanResult.timestampNanos)

                        beacon = Beacon(
                            name,
                            hardwareId,
                            batteryLevel,
                            distanceMeters,
                            rssi,
                            measuredPower.toInt(),
                            wallClockMillis + scanResultMillis,
                        )
                    }
                }
                // Nothing is sent for a missing record or for short service data. Because trySend
                // does not wait, a result is dropped if the channel's buffer is full.
                if (beacon != null) {
                    scope.trySend(Outcome.Success(beacon))
                }
            }
        }

        scanner.startScan(filters, settings, scanCallback)

        // Waits until onScanFailed closes the channel or the collector cancels. Without this wait
        // the block would return while the scanner still holds the callback.
        scope.awaitClose {
            scanner.stopScan(scanCallback)
        }
    }
}
