/*
 * Builds the list of media folders (buckets) for the picker by querying MediaStore on a background
 * executor, then hands the result to a Callback on the main thread. loadFolders first cancels any
 * running load, then either returns the cached folders list at once or starts a FolderLoadTask.
 * The task reads one row per bucket from the image, video or merged cursor and counts each
 * bucket's items with separate queries. It then orders the list so that the synthetic buckets and
 * the camera folders come first. Only a successful load, while the activity is not finishing,
 * refills the shared folders cache.
 */
package com.linecorp.line.media.picker.controller;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Pair;

import androidx.appcompat.app.AppCompatActivity;

import com.linecorp.line.debug.DebugLog;
import com.linecorp.line.media.StyleIds;
import com.linecorp.line.media.picker.MediaPickerHelper;
import com.linecorp.line.media.picker.model.DualCursorSectionList;
import com.linecorp.line.media.picker.model.MediaBucket;

import app.delegate.EventLoggerHolder;
import app.delegate.PickerDelegateHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MediaFolderLoader {
    /**
     * Hashes of the lower-cased camera folder paths, computed once in the constructor and compared
     * against bucket ids to find those folders.
     */
    private final int androBucketId;
    private final String appDir;
    private final int cameraBucketId;
    /**
     * Cache of the last successful load, filled only in onPostExecute and returned directly by
     * loadFolders while it is non-empty.
     */
    private final List<MediaBucket> folders = new ArrayList<>();
    /**
     * The most recently started task, and the only one cancelLoading can reach.
     */
    private FolderLoadTask loadTask;

    public interface Callback {
        void onError(Exception exc);

        void onLoaded(List<MediaBucket> list);
    }

    private static final String[] IMAGE_PROJECTION = {"bucket_id", "bucket_display_name"};
    private static final String[] VIDEO_PROJECTION = {"bucket_id", "bucket_display_name"};

    public MediaFolderLoader(Context context) {
        // Root of shared external storage, where the camera folders are kept.
        this.appDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        this.cameraBucketId = bucketHash(this.appDir + "/DCIM/Camera");
        this.androBucketId = bucketHash(this.appDir + "/DCIM/100ANDRO");
    }

    /**
     * Lower-cases the path and takes String.hashCode, so the result can be matched against the
     * bucket_id values read in doInBackground.
     */
    private int bucketHash(String str) {
        return str.toLowerCase().hashCode();
    }

    /**
     * cancel(false) does not interrupt the worker. doInBackground sees isCancelled() at its next
     * row and returns null, and AsyncTask then skips onPostExecute, so the callback gets nothing.
     */
    protected void cancelLoading() {
        FolderLoadTask folderLoadTask = this.loadTask;
        if (folderLoadTask != null && folderLoadTask.getStatus() != AsyncTask.Status.FINISHED) {
            this.loadTask.cancel(false);
        }
    }

    public void loadFolders(AppCompatActivity activity, MediaPickerHelper.MediaPickerParams mediaPickerParams, Callback callback) {
        String str = "getMediaSetList.=";
        DebugLog.debug("LMediaFoldCursorCmd", str + this.folders.size());
        // Cancels first so an older task cannot deliver after this call has answered.
        cancelLoading();
        // Any successful load leaves at least the All bucket, so an empty cache means no load has
        // finished yet.
        if (!this.folders.isEmpty()) {
            callback.onLoaded(this.folders);
        } else {
            startLoading(activity, mediaPickerParams, callback);
        }
    }

    /**
     * Starts a new task without cancelling the old one; loadFolders calls cancelLoading before
     * this.
     */
    public void startLoading(AppCompatActivity activity, MediaPickerHelper.MediaPickerParams mediaPickerParams, Callback callback) {
        this.loadTask = new FolderLoadTask(activity, mediaPickerParams, callback);
        // Runs on the executor from PickerDelegateHolder rather than on AsyncTask's default
        // executor.
        this.loadTask.executeOnExecutor(PickerDelegateHolder.INSTANCE.get().getBackgroundExecutor(), new Void[0]);
    }

    /**
     * Single-use task that queries in doInBackground and publishes in onPostExecute; mException
     * carries a failure from the first to the second.
     */
    private class FolderLoadTask extends AsyncTask<Void, Void, ArrayList<MediaBucket>> {
        private final AppCompatActivity activity;
        private final Callback listener;
        private Exception mException;
        private boolean showImages;
        private boolean showVideos;

        public FolderLoadTask(AppCompatActivity activity, MediaPickerHelper.MediaPickerParams mediaPickerParams, Callback callback) {
            this.activity = activity;
            this.listener = callback;
            this.showImages = mediaPickerParams.selectImages;
            this.showVideos = mediaPickerParams.selectVideos;
        }

        /**
         * Camera is moved last, so it ends at index 0 with 100ANDRO right after it. A bucket that
         * is absent leaves the list unchanged.
         */
        private void moveSpecialBucketsToTop(ArrayList<MediaBucket> arrayList) {
            moveBucketToFront(arrayList, MediaFolderLoader.this.androBucketId);
            moveBucketToFront(arrayList, MediaFolderLoader.this.cameraBucketId);
        }

        /**
         * Inserts the synthetic All bucket at index 0 with id Long.MIN_VALUE. Its label depends on
         * which media types are shown, and with neither flag set it is "Unknown".
         */
        private void addAllBucket(Context context, ArrayList<MediaBucket> arrayList, int count) {
            String string = this.showImages
                    ? this.showVideos
                            ? context.getResources().getString(StyleIds.allMediaFolderName)
                            : context.getResources().getString(StyleIds.allImagesFolderName)
                    : this.showVideos
                            ? context.getResources().getString(StyleIds.allVideosFolderName)
                            : "Unknown";
            arrayList.add(0, new MediaBucket(Long.MIN_VALUE, string, count));
        }

        /**
         * Adds a videos-only bucket with id Long.MIN_VALUE + 1, only when both types are shown. It
         * is called before addAllBucket, so it ends up second.
         */
        private void addMergedBucket(Context context, ArrayList<MediaBucket> arrayList, int count) {
            if (this.showImages && this.showVideos) {
                arrayList.add(0, new MediaBucket(-9223372036854775807L, context.getResources().getString(StyleIds.allVideosFolderName), count));
            }
        }

        /**
         * Removes the first bucket whose id equals bucketId and reinserts it at index 0. The break
         * right after the removal keeps the iterator from being used on the changed list.
         */
        private void moveBucketToFront(ArrayList<MediaBucket> arrayList, int bucketId) {
            Iterator<MediaBucket> it = arrayList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                MediaBucket mediaBucket = it.next();
                if (mediaBucket.id == bucketId) {
                    arrayList.remove(mediaBucket);
                    arrayList.add(0, mediaBucket);
                    break;
                }
            }
        }

        /**
         * Returns null on cancellation, or on any query failure with mException set. Otherwise it
         * returns one MediaBucket per cursor row, followed by the special ordering and the
         * synthetic buckets.
         */
        @Override
        protected ArrayList<MediaBucket> doInBackground(Void... voids) {
            ArrayList<MediaBucket> list = new ArrayList<>();
            ContentResolver contentResolver = this.activity.getContentResolver();
            Cursor cursor = null;
            int totalCount = 0;
            int videoCount = 0;
            try {
                // With both types shown, the image and video bucket cursors are handed to
                // DualCursorSectionList. Each query asks for distinct rows sorted by upper-cased
                // folder name.
                if (this.showImages && this.showVideos) {
                    Cursor imageCursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon()
                            .appendQueryParameter("distinct", "true").build(), IMAGE_PROJECTION, null, null,
                            "upper(bucket_display_name) ASC");
                    Cursor videoCursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI.buildUpon()
                            .appendQueryParameter("distinct", "true").build(), VIDEO_PROJECTION, null, null,
                            "upper(bucket_display_name) ASC");
                    cursor = imageCursor;
                    try {
                        cursor = new DualCursorSectionList(this.activity, imageCursor, videoCursor);
                    } catch (Exception e) {
                        // Falls back to the image cursor alone.
                        EventLoggerHolder.INSTANCE.get().logException(e, "LINEAND-15845",
                                "the Exception while making a SortedMergeCussor.",
                                "LoadMediaFolderInfoAsyncTask.doInBackground");
                    }
                } else if (this.showImages) {
                    cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon()
                            .appendQueryParameter("distinct", "true").build(), IMAGE_PROJECTION, null, null,
                            "upper(bucket_display_name) ASC");
                } else {
                    // Reached whenever images are off, whether or not videos are on.
                    cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI.buildUpon()
                            .appendQueryParameter("distinct", "true").build(), VIDEO_PROJECTION, null, null,
                            "upper(bucket_display_name) ASC");
                }
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        // Checked on every row so that a cancelled task stops before the next
                        // round of count queries.
                        if (isCancelled()) {
                            return null;
                        }
                        long bucketId = cursor.getLong(0);
                        // The camera folder gets a localized name. With the merged cursor the name
                        // comes from its getCurrentBucketName, otherwise from column 1.
                        String name = bucketId == MediaFolderLoader.this.cameraBucketId
                                ? this.activity.getResources().getString(StyleIds.cameraFolderName)
                                : this.showImages && this.showVideos && cursor instanceof DualCursorSectionList
                                        ? ((DualCursorSectionList) cursor).getCurrentBucketName()
                                        : cursor.getString(1);
                        // Costs two extra queries per bucket when both types are shown. Example:
                        // buckets with (3 images, 2 videos) and (4, 0) give counts 5 and 4, so
                        // totalCount is 9 and videoCount is 2.
                        Pair<Integer, Integer> pair = countContents(this.activity, bucketId);
                        int count = pair.first + pair.second;
                        totalCount += count;
                        videoCount += pair.second;
                        MediaBucket mediaBucket = new MediaBucket(bucketId, name, count);
                        DebugLog.debug("LMediaFoldCursorCmd", "LoadMediaFolderInfoAsyncTask MediaBucket : " + mediaBucket.toString());
                        list.add(mediaBucket);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                DebugLog.debug("LMediaFoldCursorCmd", "getMediaSetList.=" + MediaFolderLoader.this.folders.size());
                this.mException = e;
                return null;
            } finally {
                // Closes whichever cursor ended up in use, on every exit path including the early
                // returns.
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
            moveSpecialBucketsToTop(list);
            // The videos bucket is added only when some video was counted; with images only,
            // videoCount stays 0.
            if (videoCount > 0) {
                addMergedBucket(this.activity, list, videoCount);
            }
            // With the example above, the final order is All (9), videos (2), then camera and
            // 100ANDRO if present, then the remaining folders by name.
            addAllBucket(this.activity, list, totalCount);
            return list;
        }

        // Returns the image and video counts of a bucket; bucket id 0 counts every bucket.
        public final Pair<Integer, Integer> countContents(Context context, long bucketId) {
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Uri uri2 = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            ContentResolver contentResolver = context.getContentResolver();
            Cursor cursor = null;
            String str = null;
            // The id is appended as a number, so the selection is a plain equality test on
            // bucket_id.
            if (bucketId != 0) {
                StringBuilder sb = new StringBuilder();
                sb.append("bucket_id = ");
                sb.append(bucketId);
                str = sb.toString();
            }
            try {
                if (this.showImages && this.showVideos) {
                    cursor = contentResolver.query(uri, null, str, null, null);
                    // getCount is read only after moveToFirst succeeds, so an empty or null cursor
                    // counts as 0.
                    int imageCount = (cursor != null && cursor.moveToFirst()) ? cursor.getCount() : 0;
                    if (cursor != null) {
                        cursor.close();
                    }
                    // This second cursor is closed by the finally block after the return value is
                    // built.
                    cursor = contentResolver.query(uri2, null, str, null, null);
                    int videoCount = (cursor != null && cursor.moveToFirst()) ? cursor.getCount() : 0;
                    return new Pair<>(imageCount, videoCount);
                }
                if (this.showImages) {
                    cursor = contentResolver.query(uri, null, str, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        return new Pair<>(cursor.getCount(), 0);
                    }
                } else {
                    cursor = contentResolver.query(uri2, null, str, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        return new Pair<>(0, cursor.getCount());
                    }
                }
            } catch (Exception e) {
                DebugLog.warnWithThrowable("LMediaFoldCursorCmd", "getFolderContentCount: ", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // Reached on a failed query, an empty result or a null cursor. Errors are logged
            // rather than thrown, so the bucket simply shows zero items.
            return new Pair<>(0, 0);
        }

        @Override
        protected void onPostExecute(ArrayList<MediaBucket> arrayList) {
            super.onPostExecute(arrayList);
            // Nothing is cached or reported once the activity is finishing.
            if (!this.activity.isFinishing()) {
                if (arrayList != null) {
                    DebugLog.debug("LMediaFoldCursorCmd", "LoadMediaFolderInfoAsyncTask.onPostExecute.sets.size=" + arrayList.size());
                    // Replaces the cache in place, so later loadFolders calls hand out this same
                    // folders list object.
                    MediaFolderLoader.this.folders.clear();
                    MediaFolderLoader.this.folders.addAll(arrayList);
                    Callback callback = this.listener;
                    if (callback != null) {
                        callback.onLoaded(arrayList);
                    }
                } else if (this.mException != null) {
                    DebugLog.warn("LMediaFoldCursorCmd", "LoadMediaFolderInfoAsyncTask.onPostExecute.exception=" + this.mException);
                    Callback callback2 = this.listener;
                    if (callback2 != null) {
                        callback2.onError(this.mException);
                    }
                }
            }
        }
    }
}
