package app.videocache

/**
 * One row of video_cache_expiration: until when the cached video under videoKey may be played.
 */
data class VideoCacheExpirationEntity(
    val videoKey: String?,
    val expirationMillis: Long,
)
