package app.filepicker

import android.net.Uri

public class ReadUriBase64Task(
    private val manager: LorleVikFilePickerManager,
    private val uri: Uri
) {
    /**
     * Suspends until encodeToBase64String finishes and returns the base64 text.
     */
    public suspend fun run(): String = manager.encodeToBase64String(uri)
}
