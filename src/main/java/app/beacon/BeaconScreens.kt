/*
 * Shows a scrollable list of scanned beacons, one bordered card per beacon, and runs the scan only
 * while the screen is in composition. BeaconScanScreen starts the scan through a launched effect
 * and stops it through a disposable effect. It hands each beacon to BeaconDetails, which formats
 * the beacon's fields into LabeledRow pairs. Each pair gives 40% of the row width to the label and
 * 60% to the value through WeightedText. A non-null error code also shows an error dialog, drawn
 * after the scaffold.
 */
@file:JvmName("BeaconScreens")

package app.beacon

import androidx.activity.compose.BackHandler
import androidx.annotation.StringRes
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.linecorp.lorlevik.R
import line.beacon.LineBeacon as ScannedBeacon
import line.beacon.ScanErrorCode
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

/**
 * The default locale is read once, when this top-level value is initialised, so later locale
 * changes do not reach the formatter.
 */
private val timeFormatter = DateTimeFormatter.ofLocalizedTime(FormatStyle.MEDIUM)
    .withLocale(Locale.getDefault())

@Composable
fun LabeledRow(@StringRes textId: Int, text: String) = Row(
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
) {
  // The weights sum to 1, so the label always takes 40% of the row and the value takes 60%.
  WeightedText(text = stringResource(textId), weight = 0.4f)
  WeightedText(text = text, weight = 0.6f)
}

@Composable
fun BeaconScanScreen(
    beacons: List<ScannedBeacon>,
    errorCode: ScanErrorCode?,
    startScan: suspend () -> Unit,
    stopScan: () -> Unit,
    modifier: Modifier = Modifier,
    onBackPressed: () -> Unit
) {
  // Keyed on Unit, so startScan runs once each time the screen enters composition, and its
  // coroutine is cancelled when the screen leaves.
  LaunchedEffect(Unit) {
    startScan()
  }
  // onDispose runs when the screen leaves composition, so each start is paired with a stop.
  DisposableEffect(Unit) {
    onDispose {
      stopScan()
    }
  }
  // System back presses go to the same callback as the top bar and the error dialog.
  BackHandler(onBack = onBackPressed)
  Scaffold(
      modifier = modifier,
      topBar = { BeaconScreenKt.BeaconScreen(null, onBackPressed, currentComposer, 0, 1) },
  ) { paddingValues ->
    Column(
        modifier = Modifier.padding(paddingValues).padding(16.dp).fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
      // Items are drawn without keys, in list order; the column scrolls, so a long list is never
      // clipped.
      beacons.forEach { beacon ->
        BeaconDetails(beacon)
      }
    }
  }
  errorCode?.also { ec ->
    BeaconErrorDialogKt.BeaconErrorDialog(ec, Modifier, onBackPressed, currentComposer, 0, 2)
  }
}

@Composable
fun RowScope.WeightedText(text: String, weight: Float) = Text(
    text = text,
    modifier = Modifier.weight(weight, fill = true).padding(4.dp)
)

@Composable
fun BeaconDetails(beacon: ScannedBeacon) {
  // The epoch milliseconds are placed in the device time zone; only the time of day is shown
  // later.
  val timestamp = ZonedDateTime.ofInstant(
      Instant.ofEpochMilli(beacon.timestampInMillis), ZoneId.systemDefault()
  )
  // -1 means the battery level is unknown or the beacon is charging.
  val batteryText = beacon
      .batteryInPercent
      ?.takeIf { it != -1 }
      ?.let { "${it}%" }
      ?: stringResource(R.string.beacon_battery_unknown_or_charging)
  // The outer padding spaces cards 8dp apart, outside the border; the inner padding insets the
  // content 8dp within it.
  Column(
      modifier = Modifier
          .padding(bottom = 8.dp)
          .border(1.dp, colorResource(R.color.beacon_black), RectangleShape)
          .padding(8.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
  ) {
    LabeledRow(R.string.beacon_name, beacon.name)
    LabeledRow(R.string.beacon_hwid, beacon.hwid)
    LabeledRow(R.string.beacon_battery, batteryText)
    LabeledRow(R.string.beacon_timestamp, timestamp.format(timeFormatter))
    // Shows both raw values as given, for example "-70/-59".
    LabeledRow(R.string.beacon_strength, "${beacon.rssi}/${beacon.txPower}")
    // Rounded to two decimals with the default locale, so 1.234 shows as "1.23m".
    LabeledRow(R.string.beacon_distance, "${"%.2f".format(beacon.distanceInMeter)}m")
  }
}
