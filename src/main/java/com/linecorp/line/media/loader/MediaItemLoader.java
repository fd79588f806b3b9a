/*
 * Finds the most recently modified image or video in one media bucket and reports it to a
 * listener. load() runs queryFirstItem through the pipeline built by buildItemSingle.
 * queryFirstItem queries the MediaStore files table with the filter from buildWhereClause, newest
 * first. It prefers an edited item kept by the picker session over building one from the cursor,
 * and for images adds the orientation from a second query. A null item or an error ends in
 * onFailed with the bucket id; an item ends in onLoaded.
 */
package com.linecorp.line.media.loader;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.Nullable;

import com.linecorp.line.common.PickerMediaItem;
import com.linecorp.line.media.picker.base.item.MediaItemManager;
import com.linecorp.line.media.picker.lifecycle.PickerSession;

import h.a.w.c;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import k.a0.a0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint("CheckResult")
public final class MediaItemLoader {

    public interface LoadListener {
        void onLoaded(PickerMediaItem item);
        void onFailed(long bucketId);
    }

    /**
     * Any of these may be null: without a context the query yields null and the listener gets
     * onFailed; without a session no edited item is used; without a listener results are dropped.
     */
    private final Context context;
    private final PickerSession mediaContext;
    private final long bucketId;
    private final LoadListener listener;

    @SuppressLint("DeprecatedRxJava2Usage")
    public void load() {
        buildItemSingle()
                .f(h.a.t.b.a.a())
                .i(new c<PickerMediaItem>() {
                    @Override
                    public final void d(PickerMediaItem item) {
                        // A null item stands for no row, no context or a swallowed query error, so
                        // it is reported as a failure, just like a thrown error.
                        if (item == null) {
                            LoadListener listener = MediaItemLoader.this.listener;
                            if (listener != null) {
                                listener.onFailed(bucketId);
                                return;
                            }
                            return;
                        }
                        LoadListener listener = MediaItemLoader.this.listener;
                        if (listener != null) {
                            listener.onLoaded(item);
                        }
                    }
                }, new c<Throwable>() {
                    @Override
                    public final void d(Throwable error) {
                        LoadListener listener = MediaItemLoader.this.listener;
                        if (listener != null) {
                            listener.onFailed(bucketId);
                        }
                    }
                });
    }

    @Nullable
    private PickerMediaItem queryFirstItem() {
        Context context = this.context;
        if (context == null) {
            return null;
        }
        Cursor queryFiles = queryFiles(context, buildWhereClause(this.bucketId));
        if (queryFiles != null) {
            try {
                // Only the first row is used; with the date_modified DESC order from queryFiles
                // that is the newest matching file.
                if (queryFiles.moveToFirst()) {
                    // Column 0 is read as the media id and looked up among the session's edited
                    // items before any item is built from the cursor.
                    PickerMediaItem findEditedItem = findEditedItem(queryFiles.getLong(0));
                    if (findEditedItem == null) {
                        findEditedItem = buildItem(queryFiles);
                    }
                    // Type 0 is what buildItem assigns to images, so only images get a rotation;
                    // the rotation is set even on an edited item from the session.
                    if (findEditedItem.getMediaType() == 0) {
                        findEditedItem.rotation = readOrientation(this.context, findEditedItem.id);
                    }
                    return findEditedItem;
                }
                return null;
            } catch (Exception unused) {
            } finally {
                queryFiles.close();
            }
        }
        // Reached when the cursor is null or an exception in the try was swallowed; by then the
        // finally block has closed the cursor.
        return null;
    }

    @SuppressLint("DeprecatedRxJava2Usage")
    private final h.a.o_2<PickerMediaItem> buildItemSingle() {
        // The query runs inside the Callable, so it happens only when load() subscribes, not when
        // the pipeline is built.
        h.a.o_2<PickerMediaItem> single = h.a.o_2.d(new Callable<PickerMediaItem>() {
            @Override
            public final PickerMediaItem call() {
                return MediaItemLoader.this.queryFirstItem();
            }
        }).k(h.a.a0.a.c());
        Intrinsics.checkNotNullExpressionValue(single, "Single.fromCallable {\n  \u2026scribeOn(Schedulers.io())");
        return single;
    }

    /**
     * Returns null without a session, or when the id is absent from getEditedImageItems.
     */
    private final PickerMediaItem findEditedItem(long mediaId) {
        PickerSession session = this.mediaContext;
        if (session == null) {
            return null;
        }
        MediaItemManager itemManager = session.getItemRegistry();
        Intrinsics.checkNotNullExpressionValue(itemManager, "mediaContext.repository");
        // The key is checked first, so the lookup below only runs for ids that are present.
        if (!itemManager.getEditedImageItems().containsKey(Long.valueOf(mediaId))) {
            return null;
        }
        MediaItemManager itemManager2 = this.mediaContext.getItemRegistry();
        Intrinsics.checkNotNullExpressionValue(itemManager2, "mediaContext.repository");
        HashMap imageItems = itemManager2.getEditedImageItems();
        Intrinsics.checkNotNullExpressionValue(imageItems, "mediaContext.repository.editedImageItems");
        return (PickerMediaItem) a0.g(imageItems, Long.valueOf(mediaId));
    }

    @SuppressLint({"Recycle"})
    private final float readOrientation(Context context, long mediaId) {
        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {"orientation"};
        StringBuilder sb = new StringBuilder();
        sb.append("_id = ");
        sb.append(mediaId);
        // The selection is built from the id itself, for example mediaId 57 gives "_id = 57"
        // against the images table.
        Cursor query = contentResolver.query(uri, projection, sb.toString(), null, null);
        if (query != null) {
            try {
                if (query.moveToFirst()) {
                    return query.getFloat(0);
                }
            } catch (Exception unused) {
            } finally {
                query.close();
            }
        }
        // Zero is returned when there is no cursor, no row, or the read failed.
        return 0.0f;
    }

    private final PickerMediaItem buildItem(Cursor cursor) {
        PickerMediaItem pickerMediaItem = new PickerMediaItem();
        // Columns are read by position, so their order must match the projection that queryFiles
        // passes.
        pickerMediaItem.id = cursor.getLong(0);
        pickerMediaItem.displayName = cursor.getString(1);
        pickerMediaItem.mimeType = cursor.getString(3);
        pickerMediaItem.dateAdded = cursor.getLong(4);
        pickerMediaItem.dateModified = cursor.getLong(5);
        // If dateTaken is still 0, it falls back to dateModified treated as seconds, for example
        // 1700 becomes 1700000 ms.
        if (pickerMediaItem.dateTaken == 0) {
            pickerMediaItem.dateTaken = TimeUnit.SECONDS.toMillis(pickerMediaItem.dateModified);
        }
        // A null path becomes "", and the size is set only for a non-empty path whose file exists;
        // otherwise fileSize is left as it was.
        String string = cursor.getString(6);
        if (string == null) {
            string = "";
        }
        pickerMediaItem.filePath = string;
        Intrinsics.checkNotNullExpressionValue(string, "filePath");
        if (string.length() > 0) {
            File file = new File(pickerMediaItem.filePath);
            if (file.exists()) {
                pickerMediaItem.fileSize = file.length();
            }
        }
        // A value of 1 in column 2 marks an image, which gets media type 0 and an images URI; any
        // other value gets type 1 and a videos URI.
        boolean isImage = cursor.getInt(2) == 1;
        pickerMediaItem.setMediaType(!isImage ? 1 : 0);
        Uri withAppendedId = ContentUris.withAppendedId(isImage ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI, pickerMediaItem.id);
        pickerMediaItem.contentUri = withAppendedId.toString();
        pickerMediaItem.bucketId = cursor.getLong(7);
        return pickerMediaItem;
    }

    private final String buildWhereClause(long bucketId) {
        StringBuilder sb = new StringBuilder();
        sb.append("(");
        // MediaStore uses 1 for images and 3 for videos; this constant drops the image term, and
        // both it and Long.MIN_VALUE skip the bucket filter. For example, bucketId 42 gives
        // "(media_type=1 OR media_type=3) AND bucket_id = 42".
        if (bucketId != -9223372036854775807L) {
            sb.append("media_type");
            sb.append("=");
            sb.append(1);
            sb.append(" OR ");
        }
        sb.append("media_type");
        sb.append("=");
        sb.append(3);
        sb.append(")");
        if (!(bucketId == Long.MIN_VALUE || bucketId == -9223372036854775807L)) {
            sb.append(" AND ");
            sb.append("bucket_id");
            sb.append(" = ");
            sb.append(bucketId);
        }
        String whereClause = sb.toString();
        Intrinsics.checkNotNullExpressionValue(whereClause, "whereClause.toString()");
        return whereClause;
    }

    private final Cursor queryFiles(Context context, String where) {
        ContentResolver contentResolver = context.getContentResolver();
        Uri contentUri = MediaStore.Files.getContentUri("external");
        String[] projection = MediaItemLoader2.FileColumns.PROJECTION;
        // The newest-first order is what makes queryFirstItem's first row the latest file.
        return contentResolver.query(contentUri, projection, where, null, "date_modified DESC");
    }

    public MediaItemLoader(Context context, PickerSession mediaContext, long bucketId, LoadListener listener, boolean load) {
        this.context = context;
        this.mediaContext = mediaContext;
        this.bucketId = bucketId;
        this.listener = listener;
        // When load is true, loading starts inside the constructor, so the listener may be called
        // for this instance even before the caller keeps a reference to it.
        if (load) {
            load();
        }
    }

    // default-argument form: bit 16 of the mask makes the loader start loading at once
    public MediaItemLoader(Context context, PickerSession mediaContext, long bucketId, LoadListener listener,
                           boolean load, int mask, DefaultConstructorMarker marker) {
        this(context, mediaContext, bucketId, listener, (mask & 0x10) != 0 ? true : load);
    }

    public MediaItemLoader(Context context, PickerSession mediaContext, final long bucketId, LoadListener listener) {
        // Passing mask 16 makes (16 & 0x10) != 0 true, so this constructor always starts loading
        // at once.
        this(context, mediaContext, bucketId, listener, false, 16, null);
    }

}
