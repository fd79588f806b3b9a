package request;

import media.transcoding.TranscodingServiceRequestData;

/**
 * Tells whether a queued transcoding request is the one for a source and target path.
 */
public final class RequestMatcher {
    private RequestMatcher() {
    }

    public static boolean matchesPair(TranscodingServiceRequestData request, String originalFilePath,
                                      String targetFilePath) {
        return request.originalFilePath.equals(originalFilePath)
                && request.targetFilePath.equals(targetFilePath);
    }
}
