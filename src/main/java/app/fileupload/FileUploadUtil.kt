/*
 * Decides whether to warn before an upload. It returns true only when at least one file is a
 * video, the flag stored under videoUploadWithoutWifiKey is false (false is also the default when
 * unset), and Wi-Fi is not connected.
 */
package app.fileupload

import android.content.Context
import app.file.image.VideoFileInfo
import app.network.isWifiConnected
import app.util4.getPreferenceData

internal object FileUploadUtil {

    suspend fun shouldShowWiFiAlert(
        context: Context,
        fileUploadRequestDataList: List<FileUploadRequestData>,
        preferences: FilePickerPreferences,
    ): Boolean {
        val preferenceDataStore = preferences.dataStore
        // The preference is read and Wi-Fi is checked before the list is scanned, even when the
        // list holds no video.
        val preferenceDataStoreValue = preferenceDataStore.getValue(
            preferences.context,
            FilePickerPreferences.delegatedProperties[0],
        )
        val uploadInWiFiOnlyChecked =
            preferenceDataStoreValue.getPreferenceData(FilePickerPreferences.videoUploadWithoutWifiKey, false)
        val isWiFiOn = context.isWifiConnected(true)
        return fileUploadRequestDataList.any {
            it.fileInfo is VideoFileInfo
        } && !uploadInWiFiOnlyChecked && !isWiFiOn
    }
}
