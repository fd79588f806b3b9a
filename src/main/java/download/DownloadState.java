package download;

/** Where a file download stands, as the download screen shows it. */
public enum DownloadState {
    DOWNLOAD_FAIL
}
