package app.download.ui

/**
 * The outcome of one download, as DownloadStatusMapper reads it from DownloadManager and
 * FileDownloadManager reports it; DownloadManagerViewModel maps each to its message.
 */
enum class DownloadError {
    SUCCESS,
    NETWORK_ERROR,
    STORAGE_SPACE_ERROR,
    STORAGE_ERROR,
    NO_PERMISSION,
    OTHER_ERROR,
}
