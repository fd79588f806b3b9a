package com.linecorp.lorlevik.troubleshooting.ui.view

import com.google.android.gms.common.GoogleApiAvailability
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TroubleshootingCoroutine(
  private val activity: TroubleshootingActivity,
) {
  suspend operator fun invoke() {
    // Play services resolution needs the activity on the main thread.
    withContext(Dispatchers.Main) {
      // The returned Task isn't awaited; this returns before Play services availability is
      // resolved.
      GoogleApiAvailability.getInstance().makeGooglePlayServicesAvailable(activity)
    }
  }
}
