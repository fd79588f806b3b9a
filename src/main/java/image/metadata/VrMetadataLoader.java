package image.metadata;

import android.util.LongSparseArray;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.diagnostics.Logger2;
import app.media.MediaInfo;
import app.media.MediaItemManager;
import com.linecorp.line.media.picker.subjects.param.ActionItemState;

import com.linecorp.line.common.PickerMediaItem;

/**
 * 비동기 처리와 캐싱을 통해 미디어 항목의 메타데이터를 백그라운드에서 로드하고, 이를 UI에 반영할 수 있도록 지원하는 클래스
 * MediaItemManager와 상호 작용하며, 미디어 아이템의 메타데이터를 로드하고, 이를 통해 UI 업데이트 이벤트를 처리
 */
public final class VrMetadataLoader {

    /**
     * Once true, load returns at once and no request is queued.
     */
    public boolean released = false;

    /**
     * Entries are looked up by item id. A hit is applied right away without a background query.
     */
    public final LongSparseArray<MediaInfo> metadataCache = new LongSparseArray<>(); // 메타데이터 캐시

    public final LoaderIndex lock = new LoaderIndex();

    public final AsyncLoaderHolder asyncLoader;

    public final MediaItemManager metadataStore;  // 메타데이터를 저장할 스토어

    public final MediaItemCursorLoader loader;

    public final ImageMetaDataLoader bridge;

    public VrMetadataLoader(AppCompatActivity context, AsyncLoaderHolder asyncLoader, MediaItemManager metadataStore, MediaItemCursorLoader loader) {
        this.asyncLoader = asyncLoader;
        this.metadataStore = metadataStore;
        this.loader = loader;
        this.bridge = new ImageMetaDataLoader(context);
    }

    public final void load(@NonNull PickerMediaItem item)  {
        // released가 false일 때만 아래 처리를 구현, true일 경우 처리를 건너뜀
        if (this.released) {
            return;
        }
        // 메타데이터 캐시에서 해당 아이템의 메타데이터를 가져옴
        MediaInfo mediaData  = metadataCache.get(item.id, null);

        // 메타데이터가 캐시에 없으면, 비동기 로더를 통해 메타데이터를 로드
        if (mediaData  == null) {
            Logger2.info("VrMetadataLoader", "load using asyncLoader. mediaItem id:" + item.id + ", path:" + item.filePath);

            // AsyncLoaderThread의 스택에 작업을 푸시하고 비동기적으로 메타데이터를 로드
            MetadataLoadRequest request = new MetadataLoadRequest(item, loader, bridge, metadataStore);

            // The cast holds because AsyncLoaderHolder only accepts an AsyncLoaderThread.
            AsyncLoaderThread queue = (AsyncLoaderThread) asyncLoader.queue;
                // The push must come before the message, because each message pops one task. The
                // stack is LIFO, so the newest request runs first.
                queue.pending.push(request);
                queue.workerHandler.obtainMessage(0).sendToTarget(); // Load in background

        } else {
            Logger2.info("VrMetadataLoader", "load from dataCache. mediaItem id:" + item.id + ", path:" + item.filePath);

            // 캐시에 존재하는 경우, 캐시된 메타데이터를 아이템에 적용
            item.applyMediaData(mediaData);

            // 로드가 완료된 후, 아이템 상태가 변경되었음을 알리고 업데이트 이벤트 발송
            if (!this.released) {
                Logger2.info("VrMetadataLoader", "notify changes. mediaItem id:" + item.id + ", path:" + item.filePath);

                // The revision is bumped before notifying, so listeners see the new value.
                item.drawableRevision++;
                // A cache hit reports ACTION_ITEM_LOADED, while a finished background load reports
                // ACTION_ITEM_SPECIFIC_DATA_LOADED.
                metadataStore.notifyItemChange(item, ActionItemState.ActionType.ACTION_ITEM_LOADED);
            }
        }
    }

    //- LoaderIndex ======================================================================================================================================================

    public final class LoaderIndex {}
}
