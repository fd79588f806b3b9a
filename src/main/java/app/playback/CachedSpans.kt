package app.playback

import com.google.android.exoplayer2.upstream.cache.Cache

/**
 * The byte ranges of videoCacheKey held in the cache, in span order; a range that starts where the
 * last kept one ends is joined to it (0..100 and 100..250 give 0..250).
 */
internal fun Cache.getCachedSpans(videoCacheKey: String, logger: ExoPlayer2PlaybackLogger): List<LongRange> {
    val ranges = ArrayList<LongRange>()
    getCachedSpans(videoCacheKey)
        .filter { it.isCached }
        .map { LongRange(it.position, it.position + it.length) }
        .forEach { range ->
            val last = ranges.lastOrNull()
            if (last != null && last.last == range.first) {
                ranges[ranges.size - 1] = LongRange(last.first, range.last)
            } else {
                ranges.add(range)
            }
        }
    return ranges
}
