/*
 * Opens MediaStore cursors over images and/or videos, optionally in one bucket, and wraps them in
 * a cursor-backed item list. Queries run through the loader's context; its dataLoader and item
 * cache go to the list. On success the returned list holds the open cursors. Any query failure is
 * logged, open cursors are closed, and null is returned.
 */
package image.metadata;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import app.diagnostics.Logger2;

import app.media.MediaItemManager;

import app.media3.MediaItemUtils;

import com.linecorp.line.media.picker.base.item.DateModifiedCursorTypeItemList;
import com.linecorp.line.media.picker.base.item.DateTakenCursorTypeItemList;

import java.util.HashMap;
import java.util.concurrent.Callable;

// 조건에 맞는 미디어 커서를 열어 커서 기반 항목 목록을 만든다.
public final class CursorItemListCallable implements Callable {

    public final MediaItemCursorLoader loader;
    public final boolean includeImages;
    public final boolean includeVideos;
    public final long bucketId;

    public CursorItemListCallable(MediaItemCursorLoader loader, boolean includeImages, boolean includeVideos, long bucketId) {
        this.loader = loader;
        this.includeImages = includeImages;
        this.includeVideos = includeVideos;
        this.bucketId = bucketId;
    }

    @Override
    public final Object call() {
        MediaItemCursorLoader loader=this.loader;
        boolean includeImages=this.includeImages;
        boolean includeVideos=this.includeVideos;

        // With neither flag set no query runs and the result is null.
        if (includeImages || includeVideos) {
            long bucketId=this.bucketId;
            // 버킷 ID가 -9223372036854775807L이면 이미지 조건을 제외
            boolean withImages = includeImages && bucketId != -9223372036854775807L;
            // Passing withImages instead of includeImages means bucketId Long.MIN_VALUE + 1 drops
            // the media_type=1 part of the where clause even when images were requested.
            Uri contentUri = MediaStore.Files.getContentUri("external");
            boolean useDateTaken = MediaItemUtils.isAndroidQOrHigher();
            String[] projection = MediaItemCursorLoader.FileProjection.PROJECTION;
            MediaItemManager itemCache = loader.itemCache;
            Context context = loader.context;

            // The date-taken path needs two cursors: positive datetaken sorted by it, and null or
            // non-positive datetaken sorted by date_modified.
            if (useDateTaken) {
                // datetaken 값이 있는 항목과 없는 항목을 각각의 커서로 조회
                Cursor cur = null;
                Cursor curEtc = null;
                try {
                    String whereDateTaken = MediaItemCursorLoader.buildDateTakenSelection(bucketId, withImages, includeVideos);
                    cur = context.getContentResolver().query(contentUri, projection, whereDateTaken, null, "datetaken DESC");
                    // A null cursor from query fails here with a NullPointerException, which the
                    // catch below turns into a logged null result.
                    cur.moveToFirst();
                    String whereNullDateTaken = MediaItemCursorLoader.buildNullDateTakenSelection(bucketId, withImages, includeVideos);
                    curEtc = context.getContentResolver().query(contentUri, projection, whereNullDateTaken, null, "date_modified DESC");
                    curEtc.moveToFirst();

                    // Ownership of both cursors passes to the list; they are closed here only on
                    // failure.
                    return new DateTakenCursorTypeItemList(
                            cur,
                            curEtc,
                            loader.dataLoader,
                            itemCache.mediaState,
                            new MetadataSyncAction(loader)
                    );
                } catch (Exception e) {
                    // Closes whichever cursor was already opened before returning null, so a
                    // failed second query does not leave the first open.
                    Logger2.error("MediaItemCursorLoader", "cursor init error : ", e);
                    if (cur != null) {
                        cur.close();
                    }
                    if (curEtc != null) {
                        curEtc.close();
                    }
                    return null;
                }
            }

            // Single-cursor path, sorted by date_modified only.
            Cursor cursor = null;
            try {
                StringBuilder whereClause = MediaItemCursorLoader.buildWhereClause(bucketId, withImages, includeVideos);
                cursor = context.getContentResolver().query(contentUri, projection, whereClause.toString(), null, "date_modified DESC");
                DateModifiedCursorTypeItemList list = new DateModifiedCursorTypeItemList();
                list.setCursor(cursor);
                list.setDataLoader(loader.dataLoader);
                list.setItemCache(itemCache.mediaState);
                list.itemList = new HashMap<>();
                return list;
            } catch (Exception e) {
                // A failure logs, closes the cursor, and falls through to the final null return.
                Logger2.error("MediaItemCursorLoader", "cursor init error : ", e);
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return null;
    }
}
