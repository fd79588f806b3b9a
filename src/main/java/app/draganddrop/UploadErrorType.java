package app.draganddrop;

/**
 * Why a drag-and-drop upload ended in failure. UploadState.UploadErrorFailure maps the ordinal to
 * its message, so the order stays: none sent, some not sent, unknown.
 */
public enum UploadErrorType {
    UNABLE_TO_SHARE,
    SOME_WERE_NOT_SHARED,
    UNKNOWN
}
