package image.metadata;

import androidx.annotation.Nullable;

import app.media.MediaInfo;

/**
<p>
 * 중첩 인터페이스
 * {@link LoaderQueue}: 비동기 처리 큐를 나타내는 표식 인터페이스
 * {@link LoadTask}: 개별 비동기 작업의 형태를 정의
 * </p>
 */
public final class AsyncLoaderHolder {

    //- LoaderQueue =====================================================================================================================================================

    public interface LoaderQueue {
    }

    //- LoadTask ========================================================================================================================================================

    public interface LoadTask<Result> {
        /**
         * Runs on the AsyncLoaderThread worker. The returned MediaInfo, even null, is what deliver
         * receives later.
         */
        MediaInfo loadInBackground();

        /**
         * Called on the ResultHandler's Looper thread, never on the worker.
         */
        void deliver(@Nullable Result asyncRet);
    }

    //- Field ===========================================================================================================================================================

    // 비동기 처리 큐 필드
    public final LoaderQueue queue;

    /**
     * Only an AsyncLoaderThread is accepted, so VrMetadataLoader's cast of queue back to
     * AsyncLoaderThread always holds.
     */
    public AsyncLoaderHolder(AsyncLoaderThread queue)
    {
        this.queue = queue;
    }
}
