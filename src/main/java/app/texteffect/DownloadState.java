package app.texteffect;

/** Where a text effect's font download stands; the text editor's loading dialog follows it. */
public enum DownloadState {
    IDLE,
    DOWNLOADING,
    FAILED,
    SUCCEEDED,
    CANCELED
}
