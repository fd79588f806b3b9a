package faststart;

/**
 * Result of a transcode. The ordinal is the status code clients receive: 1 is success (sent by
 * TranscodingManager), 2 a cancel (TranscodingClient) and 3 a failure (TranscodeController).
 */
public enum FaststartStatus {
    None,
    Success,
    Canceled,
    Failed,
    AlreadySatisfied
}
