package app.mediapicker;

/**
 * The outcome a waiting transcoding coroutine is resumed with (OnSucceedAction, OnFailedAction,
 * OnCanceledAction).
 */
public enum TranscodingResult {
    Succeed,
    Failed,
    Canceled
}
