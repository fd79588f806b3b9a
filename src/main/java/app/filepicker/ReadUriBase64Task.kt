package app.filepicker

import android.net.Uri

public class ReadUriBase64Task(
    private val manager: LorleVikFilePickerManager,
    private val uri: Uri
) {
    /**
     * Suspends until copyUriToCache finishes and returns its result as Any.
     */
    public suspend fun run(): Any = manager.copyUriToCache(uri)
}
