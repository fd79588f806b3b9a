package app.draganddrop;

/**
 * How the upload of one dropped file ended.
 */
public enum UploadStatus {
    SUCCESS,
    FAILED
}
