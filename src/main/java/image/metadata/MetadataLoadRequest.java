package image.metadata;

import androidx.annotation.Nullable;

import app.media.MediaInfo;
import app.media.MediaItemManager;
import com.linecorp.line.media.picker.subjects.param.ActionItemState;

import app.media.graphics.ColorSelectListenerImpl;
import app.media.graphics.SwitchAdapter;

import color.space.CallbackDispatcher;
import color.space.MultiTargetCallback;
import color.space.MultiTypeCallback;

import com.linecorp.line.common.PickerMediaItem;

import java.util.Collections;

// 미디어 아이템 하나의 상세 메타데이터를 로드하는 비동기 작업
public final class MetadataLoadRequest implements AsyncLoaderHolder.LoadTask<MediaInfo> {
    public final PickerMediaItem item;
    public final MediaItemCursorLoader loader;
    public final ImageMetaDataLoader handler;
    public final MediaItemManager metadataStore;

    public MetadataLoadRequest(PickerMediaItem item, MediaItemCursorLoader loader, ImageMetaDataLoader handler, MediaItemManager metadataStore) {
        this.item = item;
        this.loader = loader;
        this.handler = handler;
        this.metadataStore = metadataStore;
    }

    //  배경 작업을 실행
    //  미디어 아이템의 메타데이터를 로드하는 배경 작업을 수행
    //  [작업 흐름.]
    //    1.작업 설정
    //     -미디어 타입(image or video)을 판별, 아이템 ID 하나로 목록을 만든다
    //    2. 메타데이터 로딩
    //     -특정 쿼리를 실행 후, 쿼리 결과를 변환하여 객체로 반환한다.
    @Nullable
    @Override
    public final MediaInfo loadInBackground() {
        // A one-element array lets the callbacks in the chain store the result. It is read back
        // after the chain returns.
        final MediaInfo[] mediaData = {null};

        int mediaType = this.item.getMediaType();
        mr.a_2.b_2 successful = mr.a_2.b;
        mr.a_2.f_2 error = mr.a_2.d;
        MediaItemCursorLoader loader = this.loader;

        // Type 0 is image and 1 is video, as set by fromCursor. Any other type returns null
        // without a query.
        if (mediaType == 0) {
            // 이미지 데이터를 조회한 뒤 ImageMetaDataLoader로 변환
            hr.h_2 ids = hr.h_2.f(Collections.singletonList(this.item.id));
            hr.h_2 imageData = ids.e(new MultiTargetCallback(13, loader));
            CallbackDispatcher orientationMapper = new CallbackDispatcher(18, this.handler);
            hr.h_2 mapped = new qr.j_2<>(imageData, orientationMapper);
            MultiTypeCallback collector = new MultiTypeCallback(14, mediaData);
            mapped.d(new nr.h_2<>(collector, error, successful));
        } else if (this.item.getMediaType() == 1) {
            // 비디오 데이터를 조회해 mediaData에 설정
            hr.h_2 ids = hr.h_2.f(Collections.singletonList(this.item.id));
            hr.h_2 videoData = ids.e(new ColorSelectListenerImpl(7, loader));
            SwitchAdapter collector = new SwitchAdapter(12, mediaData);
            videoData.d(new nr.h_2<>(collector, error, successful));
        }
        // This is null when neither branch stored a result.
        return mediaData[0];
    }


    /**
     * Runs on the result handler's thread. A null result leaves the item and its revision
     * untouched.
     */
    @Override
    public final void deliver(@Nullable MediaInfo asyncRet) {
        // mediaData가 비어 있으면 아무 작업도 하지 않음
        if (asyncRet != null) {
                // mediaData를 기반으로 mediaItem의 메타데이터 업데이트
                PickerMediaItem mediaItem = this.item;
                mediaItem.applyMediaData(asyncRet);

                // 아이템이 변경되었음을 알리고 drawableRevision 증가 후, metadataStore에 변경 사항 전달
                mediaItem.drawableRevision++;
                metadataStore.notifyItemChange(mediaItem, ActionItemState.ActionType.ACTION_ITEM_SPECIFIC_DATA_LOADED);

        }

    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        // Equality uses only item.id, so two requests for the same item are equal whatever their
        // other fields.
        if (!(obj instanceof MetadataLoadRequest)) {
            return false;
        } else {
            return this.item.id == ((MetadataLoadRequest) obj).item.id;
        }
    }

    @Override
    public final int hashCode() {
        // Hashing the decimal string of the id keeps hashCode consistent with equals. For example,
        // id 42 hashes as "42".hashCode(), which is 1662.
        long keySource = item.id;
        String stringValue = String.valueOf(keySource);
        return stringValue.hashCode();
    }
}
