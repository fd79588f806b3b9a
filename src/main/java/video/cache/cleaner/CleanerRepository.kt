package video.cache.cleaner

import app.videocache.VideoCacheExpirationDataSource

/**
 * Where the cleaner finds the expiration records of cached videos.
 */
class CleanerRepository(val expirationDao: VideoCacheExpirationDataSource)
