package app.videocache

/**
 * The stored expirations of cached videos, one per video key (Room table video_cache_expiration).
 */
interface VideoCacheExpirationDataSource {
    suspend fun getEntity(videoKey: String?): VideoCacheExpirationEntity?

    suspend fun remove(videoKey: String?)

    suspend fun save(videoCacheExpirationEntity: VideoCacheExpirationEntity)
}
