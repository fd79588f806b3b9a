package com.linecorp.lorlevik.beacon.ui.view

import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import logging.AppLog
import permissions.MultiplePermissionsContract
import viewmodel.BeaconViewModel

/**
 * Display either the Beacon home screen with permission request or beacon scan result list based on permission status
 */
@Composable
fun BeaconScreen(
    beaconViewModel: BeaconViewModel,
    modifier: Modifier = Modifier
) {
    val navController = rememberNavController()
    // The cast throws ClassCastException unless this screen is hosted by BeaconActivity.
    val activity = LocalContext.current as BeaconActivity

    // ActivityResultLauncher for requesting multiple permissions.
    val multiplePermissionLauncher = rememberLauncherForActivityResult(
        contract = MultiplePermissionsContract(activity, true)
    ) {
        // The result maps each permission to whether it was granted. Only the first denied one is
        // logged, and the user stays on the home screen.
        it.filter { permission -> !permission.value }.let {
            val deniedPermission = it.keys.firstOrNull()
            if (deniedPermission != null) {
                AppLog.w("Required permission is not granted: $deniedPermission")
            } else {
                // Check if Bluetooth is enabled. If not, open the Bluetooth settings
                val isBtEnabled = beaconViewModel.permissionStatus.isEnabled()
                // Bluetooth is checked before location, and each result opens at most one settings
                // screen. The scan list is reached only when every permission is granted,
                // Bluetooth is on and, below API 31, location is on.
                when {
                    !isBtEnabled -> {
                        val bluetoothIntent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
                        activity.startActivity(bluetoothIntent)
                    }
                    // Check if Location is enabled if API level is below 31. If not, open the Location settings.
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                            && !beaconViewModel.permissionStatus.isLocationEnabled() -> {
                        val locationIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        activity.startActivity(locationIntent)
                    }
                    else -> {
                        // Display Beacon scan result list if all required permissions are granted and enabled.
                        navController.navigate("SCAN_SCREEN")
                    }
                }
            }
        }
    }

    // These route strings must match the one passed to navigate() in the permission callback.
    NavHost(navController = navController, startDestination = "HOME_SCREEN") {
        composable("HOME_SCREEN") {
            PermissionRequestRoute(modifier, multiplePermissionLauncher, activity)
                .invoke(this, it, currentComposer, 0)
        }
        composable("SCAN_SCREEN") {
            BeaconListRoute(beaconViewModel, navController).invoke(this, it, currentComposer, 0)
        }
    }
}
