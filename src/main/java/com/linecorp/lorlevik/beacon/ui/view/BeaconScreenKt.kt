/*
 * Sets up two-screen navigation: a home screen that holds a permission launcher, and a scan screen
 * reached only after the launcher's callback finds every permission granted and Bluetooth (plus
 * location below Android 12) switched on. If a setting is off, the callback opens that settings
 * page instead of navigating, so the launcher must be run again.
 */
package com.linecorp.lorlevik.beacon.ui.view

import android.content.Intent
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import qv.a_2
import vn.RequestPermissionsContract
import app.beacon.BeaconViewModel

@Composable
fun BeaconNavHost(
    beaconViewModel: BeaconViewModel,
    modifier: Modifier = Modifier
) {
    val navHostController = rememberNavController()
    // The cast throws if the composable is hosted by any other context type, so this screen
    // requires BeaconActivity.
    val activity = LocalContext.current as BeaconActivity

    val permissionLauncher = rememberLauncherForActivityResult(
        RequestPermissionsContract(activity, true)
    ) { permissions: Map<String, Boolean> ->

        val misPermissions = permissions.filter {
            !it.value
        }

        // Only the first denied permission is reported; for example, {A=true, B=false} yields B,
        // and the callback returns without checking settings or navigating.
        val permission = misPermissions.keys.firstOrNull()

        permission?.let {
            a_2.a.b("Required permission is not granted: $it")
            return@rememberLauncherForActivityResult
        }

        // Ask the user to turn on Bluetooth (and location before Android 12) before scanning
        when {
            !beaconViewModel.beaconRepository.isBluetoothEnabled() -> {
                val intent = Intent()
                intent.action =
                    android.provider.Settings.ACTION_BLUETOOTH_SETTINGS
                activity.startActivity(intent)
            }

            // Bluetooth is checked first, so when both are off, only the Bluetooth settings page
            // opens on this pass.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.S && !beaconViewModel.beaconRepository.isLocationEnabled() -> {
                val intent = Intent()
                intent.action = android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS
                activity.startActivity(intent)
            }

            else -> {
                // This route string must match the route registered for the scan screen below.
                navHostController.navigate("SCAN_SCREEN")
            }
        }
    }

    NavHost(
        navHostController,
        startDestination = "HOME_SCREEN",
    ) {
        composable(route = "HOME_SCREEN") {
            BeaconNavContent(
                modifier = modifier,
                activityLauncher = permissionLauncher,
                activity = activity
            )
        }

        composable(route = "SCAN_SCREEN") {
            BeaconRouteContent(beaconViewModel, navHostController)
        }
    }
}
