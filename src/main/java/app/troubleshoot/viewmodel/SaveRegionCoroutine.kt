/*
 * Settles the main view model's region: a given argument is written to the preference store and
 * used, otherwise the stored region is read back, with an empty string when none is saved.
 */
package app.troubleshoot.viewmodel

import app.util4.getPreferenceData
import app.util4.setPreferenceData
import com.linecorp.lorlevik.troubleshooting.infra.TroubleshootingDataStore

class SaveRegionCoroutine(
    private val viewModel: TroubleshootingMainViewModel,
    private val regionArg: String?
) {

    suspend fun saveRegion() {
        val store = viewModel.dataStore
        // The preference object comes from the first entry of the data store's property list.
        val preference = store.dataStore.getValue(store.context, TroubleshootingDataStore.properties[0])

        if (regionArg != null) {
            preference.setPreferenceData(
                key = TroubleshootingDataStore.regionKey,
                value = regionArg
            )
            viewModel.region = regionArg
        } else {
            viewModel.region = preference.getPreferenceData(
                defaultValue = "",
                key = TroubleshootingDataStore.regionKey,
            )
        }
    }
}
