/*
 * Finds the newest image or video in one bucket, or across all buckets, and returns it as a
 * PickerMediaItem, or null when nothing matches. The body builds a media_type selection from the
 * loader's bucketId and runs one or two MediaStore queries. It then prefers a copy from the
 * loader's PickerSession repository when one exists. For images it reads the orientation column
 * into the item's rotation before returning.
 */
package image.metadata;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import app.media.MediaItemManager;
import app.media3.MediaItemUtils;
import app.media.picker.PickerSession;
import app.core.CropRatioLabels;

import com.linecorp.line.common.PickerMediaItem;

import java.util.HashMap;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// 버킷의 마지막 미디어 항목을 조회하는 코루틴 본문
@DebugMetadata(c = "com.linecorp.line.media.loader.BucketLastPickerMediaItemLoader$dataLoad$2", f = "BucketLastPickerMediaItemLoader.kt", l = {}, m = "invokeSuspend")
public final class BucketLastItemLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BucketLastItemLoader loader;

    public BucketLastItemLoadCoroutine(BucketLastItemLoader loader, Continuation<? super BucketLastItemLoadCoroutine> completion) {
        super(2, (Continuation) completion);
        this.loader = loader;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invocation runs the body on a fresh instance from create, so the shared loader is
        // the only state carried over between runs.
        return ((BucketLastItemLoadCoroutine) (Object) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new BucketLastItemLoadCoroutine(this.loader, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the incoming result is a failure, so the body only runs after a successful
        // resume.
        ResultKt.throwOnFailure($result);

        BucketLastItemLoader loader=this.loader;
        // bucketId Long.MIN_VALUE gives "(media_type=1 OR media_type=3)" with no bucket filter.
        // Long.MIN_VALUE + 1 gives "(media_type=3)" with no bucket filter. Any other value, such
        // as 42, gives "(media_type=1 OR media_type=3) AND bucket_id = 42".
        StringBuilder selection = new StringBuilder("(");
        long bucketId = loader.bucketId;
        if (bucketId!=-9223372036854775807L) {
            selection.append("media_type=1 OR ");
        }
        selection.append("media_type=3)");
        if (bucketId!=Long.MIN_VALUE && bucketId!=-9223372036854775807L) {
            //선택적으로 특정 버킷의 미디어를 제한하기 위해 bucket_id 값을 추가.
            selection.append(" AND bucket_id = ");
            selection.append(bucketId);
        }

        String sWhereStr = selection.toString();

        boolean useDateTaken = MediaItemUtils.isAndroidQOrHigher();
        String[] projection = MediaItemCursorLoader.FileProjection.PROJECTION;
        Context context = loader.context;

        PickerMediaItem photoItem;
        // When isAndroidQOrHigher is true, rows are split by datetaken. Rows with a positive
        // datetaken are sorted by it, and the rest are sorted by date_modified. Otherwise a single
        // query sorted by date_modified is used.
        if (useDateTaken) {
            // datetaken 값이 있는 항목과 없는 항목을 각각 조회한 뒤 더 최근 항목을 선택
            Cursor photoCursor = null;
            Cursor videoCursor = null;
            try {
                // Both cursors are opened before either is read, and the finally block closes each
                // non-null one even if fromCursor throws.
                photoCursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), projection, "( " + sWhereStr + " ) AND ( datetaken IS NOT NULL AND datetaken > 0 )", (String[])null, "datetaken DESC");
                videoCursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), projection, "( " + sWhereStr + " ) AND ( datetaken IS NULL OR datetaken <= 0 )", (String[])null, "date_modified DESC");
                PickerMediaItem videoItem;
                if (photoCursor != null && photoCursor.getCount() > 0 && photoCursor.moveToFirst()) {
                    photoItem=BucketLastItemLoader.fromCursor(photoCursor, true);
                }else {
                    photoItem=null;
                }

                if (videoCursor != null && videoCursor.getCount() > 0 && videoCursor.moveToFirst()) {
                    videoItem=BucketLastItemLoader.fromCursor(videoCursor, false);
                }else {
                    videoItem=null;
                }

                // Both rows present: datetaken is in milliseconds while date_added is in seconds,
                // hence the 1000 factor. For example, a datetaken of 1700000000000 against a
                // date_added of 1700000500 (1700000500000 ms) picks the second row. Ties keep the
                // datetaken row.
                if (photoItem==null && videoItem==null) {
                    photoItem=null;
                }else if (photoItem!=null) {
                    if (videoItem!=null && photoItem.dateTaken < 1000L * videoItem.dateAdded) {
                        photoItem=videoItem;
                    }
                }else {
                    photoItem=videoItem;
                }
            } finally {
                if (photoCursor != null) {
                    photoCursor.close();
                }

                if (videoCursor != null) {
                    videoCursor.close();
                }
            }
        } else {
            Cursor videoCursor = null;
            try {
                videoCursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), projection, sWhereStr, (String[])null, "date_modified DESC");
                if (videoCursor != null && videoCursor.getCount() > 0 && videoCursor.moveToFirst()) {
                    photoItem=BucketLastItemLoader.fromCursor(videoCursor,false);
                } else {
                    photoItem=null;
                }
            } finally {
                if (videoCursor != null) {
                    videoCursor.close();
                }
            }
        }

        // No matching row in either query ends the body with a null result.
        if (photoItem == null) {
            return null;
        }

        long itemId = photoItem.id;
        PickerMediaItem cachedItem = null;
        PickerSession cache = loader.cache;
        // The repository is only consulted when the loader was given a PickerSession and its photo
        // map already holds this id.
        if (cache != null) {
            MediaItemManager repository = cache.repository;
            if (repository.getPhotoItems().containsKey(itemId)) {
                HashMap<Long, PickerMediaItem> photoItems = repository.getPhotoItems();
                cachedItem = ns.c0_2.h0(itemId, photoItems);
            }
        }

        PickerMediaItem pickerMediaItem;
        // A cached instance wins over the freshly built one, so the rotation below is written onto
        // the cached object.
        if (cachedItem == null) {
            pickerMediaItem= photoItem;
        }
        else  {
            pickerMediaItem= cachedItem;
        }

        // 이미지인 경우 MediaStore에서 orientation 값을 조회
        if (pickerMediaItem.getMediaType()==0) {
            // Media type 0 comes from media_type=1 in fromCursor. Rotation stays 0 when the cursor
            // is null or empty, or when reading the value throws. The cursor is closed in every
            // case once it exists.
            long id = pickerMediaItem.id;
            Cursor orientationCursor=context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"orientation"}, CropRatioLabels.concat("_id = ", id), (String[]) null, (String) null);
            float rotation = 0.0F;
            if (orientationCursor != null) {
                try {
                    if (orientationCursor.moveToFirst()) {
                        rotation = orientationCursor.getFloat(0);
                    }
                } catch (Exception e) {
                    // 조회에 실패하면 0으로 둔다
                } finally {
                    orientationCursor.close();
                }
            }
            pickerMediaItem.rotation = rotation;
        }

        return pickerMediaItem;
    }
}
