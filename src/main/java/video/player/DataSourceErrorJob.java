package video.player;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Launched when the player fails on a cached video: drops the cache and the expiration record of
 * that video (the player's RemoteGateway), so the next open fetches it again.
 */
public final class DataSourceErrorJob implements Function2<CoroutineScope, Continuation<? super Object>, Object> {
    public final ExoPlayerImpl player;
    public final String cacheKey;

    public DataSourceErrorJob(ExoPlayerImpl player, String cacheKey, Continuation<?> completion) {
        this.player = player;
        this.cacheKey = cacheKey;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Object> continuation) {
        return player.videoCache.loadRecord(cacheKey, continuation);
    }
}
