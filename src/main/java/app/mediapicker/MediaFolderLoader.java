/*
 * Builds, off the main thread, the list of media folders (buckets) the picker shows.
 * LoadMediaFolderTask queries distinct bucket ids and names from MediaStore images, videos or
 * both, and counts each bucket's items with further queries. It then reorders the list and puts
 * synthetic 'all' and 'all videos' entries at the front. onPostExecute copies the result into
 * mediaSets and hands it to the folder view, or hands null after a failure. The camera and
 * 100ANDRO ids computed in the constructor pin those two folders near the top.
 */
package app.mediapicker;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Pair;

import androidx.appcompat.app.AppCompatActivity;

import app.diagnostics.Logger2;
import app.gallery.folder.MediaFolderView;
import app.aldatro.MediaUtils;
import app.plugin.AppSettingsStore;
import background.MergedCursorAdapter;

import com.linecorp.line.media.picker.MediaPickerHelper;
import com.linecorp.line.media.picker.model.MediaBucket;
import com.linecorp.lorlevik.R;

import java.io.File;
import java.util.ArrayList;

public final class MediaFolderLoader {
    /**
     * Column 0 is read as the bucket id and column 1 as its display name, so the order of these
     * two names matters.
     */
    public static final String[] imageProjection = new String[]{"bucket_id", "bucket_display_name"};
    public static final String[] videoProjection = new String[]{"bucket_id", "bucket_display_name"};
    /**
     * Holds the last successful load; onPostExecute replaces it wholesale on the main thread, and
     * a failed load leaves it as it was.
     */
    public final ArrayList mediaSets = new ArrayList();
    public LoadMediaFolderTask loadTask;
    public final int cameraBucketId;
    public final int andro100BucketId;
    public final String externalPath;

    public final class LoadMediaFolderTask extends AsyncTask {

        /**
         * Set only by a failed load; onPostExecute reports it when the result is null.
         */
        public Exception error;
        public final AppCompatActivity activity;
        public final LoadCallback listener;
        public final boolean includeImages;
        public final boolean includeVideos;

        public LoadMediaFolderTask(AppCompatActivity activity, MediaPickerHelper.MediaPickerParams params, MediaFolderView.LoadCompleteListener listener) {
            this.activity = activity;
            this.listener = listener;
            // Images are included when the story option is enabled, and videos when the video
            // option is; with neither set, the video path runs and the 'all' entry is titled
            // Unknown.
            this.includeImages = params.isEnabledStoryOption;
            this.includeVideos = params.isEnabledVideoOption;
        }

        @Override
        public final Object doInBackground(Object[] voids) {
            Void[] params = (Void[]) voids;
            ArrayList mediaBuckets = new ArrayList();
            ContentResolver resolver = this.activity.getContentResolver();

            Cursor cursor = null;
            // These sums over all buckets feed the two synthetic entries: every item, and videos
            // only.
            int totalBucketCount = 0;
            int totalBucketVideoCount = 0;
            try {
                try {
                    // With both kinds, the two bucket cursors are wrapped in one
                    // MergedCursorAdapter. If wrapping fails, the image cursor is kept alone and
                    // the error is logged, so only image buckets are listed instead of the load
                    // failing.
                    if (this.includeImages && this.includeVideos) {
                        // The distinct parameter asks the provider for one row per bucket; rows
                        // are sorted by folder name, ignoring case.
                        cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon()
                                .appendQueryParameter("distinct", "true").build(), MediaFolderLoader.imageProjection, null, null,
                                "upper(bucket_display_name) ASC");
                        Cursor videoCursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI.buildUpon()
                                .appendQueryParameter("distinct", "true").build(), MediaFolderLoader.videoProjection, null, null,
                                "upper(bucket_display_name) ASC");
                        try {
                            cursor = new MergedCursorAdapter(this.activity, cursor, videoCursor);
                        } catch (Exception ex) {
                            // Falls back to the image cursor alone
                            MediaUtils.getOrCreate(this.activity, AppSettingsStore.KEY)
                                    .logError(AppSettingsStore.EditorComponent.ERROR, "LINEAND-15845", ex,
                                    "the Exception while making a SortedMergeCussor.",
                                    "LoadMediaFolderInfoAsyncTask.doInBackground");
                        }
                    } else if (this.includeImages) {
                        cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.buildUpon()
                                .appendQueryParameter("distinct", "true").build(), MediaFolderLoader.imageProjection, null,
                                null, "upper(bucket_display_name) ASC");
                    } else {
                        cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI.buildUpon()
                                .appendQueryParameter("distinct", "true").build(), MediaFolderLoader.videoProjection, null,
                                null, "upper(bucket_display_name) ASC");
                    }
                } catch (Exception ex) {
                    // A failed query leaves no cursor to close
                    cursor = null;
                    throw ex;
                }

                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        // Cancellation is checked once per bucket; after cancel, AsyncTask calls
                        // onCancelled instead of onPostExecute, so this null never reaches the
                        // view.
                        if (this.isCancelled()) {
                            return null;
                        }
                        long id = cursor.getLong(0);
                        // The camera bucket always gets the localized camera string, merged rows
                        // take their name from the adapter, and other rows use column 1. id is a
                        // long and cameraBucketId an int, so the comparison widens the int with
                        // its sign.
                        String name = id == MediaFolderLoader.this.cameraBucketId
                                ? this.activity.getResources().getString(R.string.gallery_camera)
                                : this.includeImages && this.includeVideos && cursor instanceof MergedCursorAdapter
                                ? ((MergedCursorAdapter) cursor).getDisplayName()
                                : cursor.getString(1);

                        // With both kinds enabled this costs two more queries for every folder
                        // found.
                        Pair<Integer, Integer> counts = countImagesAndVideos(this.activity, id);
                        // A folder's size is its images plus its videos: 12 images and 3 videos
                        // give a bucket of 15, and add 15 to the total and 3 to the video total.
                        int bucketCount = counts.first.intValue() + counts.second.intValue();
                        totalBucketCount += bucketCount;
                        totalBucketVideoCount += counts.second.intValue();
                        MediaBucket bucket = new MediaBucket(id, bucketCount, name);
                        Logger2.debug("LMediaFoldCursorCmd", "LoadMediaFolderInfoAsyncTask MediaBucket : " + bucket.toString());
                        mediaBuckets.add(bucket);
                    } while (cursor.moveToNext());
                }
            } catch (Exception exception) {
                // Any failure, including a rethrown query error, drops every bucket found so far
                // and returns null with error set.
                Logger2.debug("LMediaFoldCursorCmd", "getMediaSetList.=" + MediaFolderLoader.this.mediaSets.size());
                this.error = exception;
                return null;
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }

            // 100ANDRO is promoted first and the camera second, so the camera ends at index 0 with
            // 100ANDRO behind it; either call does nothing when its folder is absent.
            promoteBucket(MediaFolderLoader.this.andro100BucketId, mediaBuckets);
            promoteBucket(MediaFolderLoader.this.cameraBucketId, mediaBuckets);

            // The videos entry needs at least one video and both kinds enabled. It and the 'all'
            // entry are both inserted at index 0, so the final order is all, all videos, camera,
            // 100ANDRO, then the rest by name.
            if (totalBucketVideoCount > 0 && this.includeImages && this.includeVideos) {
                String videosTitle = this.activity.getResources().getString(R.string.gallery_entire_videos);
                MediaBucket videosBucket = new MediaBucket(-9223372036854775807L, totalBucketVideoCount, videosTitle);
                mediaBuckets.add(0, videosBucket);
            }

            String allTitle;
            if (this.includeImages && this.includeVideos) {
                allTitle = this.activity.getResources().getString(R.string.multi_gallery_sort_by_none);
            } else if (this.includeImages) {
                allTitle = this.activity.getResources().getString(R.string.gallery_entire_photos);
            } else if (this.includeVideos) {
                allTitle = this.activity.getResources().getString(R.string.gallery_entire_videos);
            } else {
                allTitle = "Unknown";
            }
            // The 'all' entry is added even when no bucket was found, so a successful load never
            // returns an empty list.
            MediaBucket allBucket = new MediaBucket(Long.MIN_VALUE, totalBucketCount, allTitle);
            mediaBuckets.add(0, allBucket);

            return mediaBuckets;
        }

        @Override
        public final void onPostExecute(Object o) {
            ArrayList bucketWrappers = (ArrayList) o;
            super.onPostExecute(bucketWrappers);

            // A finishing activity gets no update, and mediaSets stays as it was.
            if (this.activity.isFinishing()) {
                return;
            }
            LoadCallback loadFolderCallback = this.listener;

            if (bucketWrappers != null) {
                Logger2.debug("LMediaFoldCursorCmd", "LoadMediaFolderInfoAsyncTask.onPostExecute.sets.size=" + bucketWrappers.size());
                MediaFolderLoader.this.mediaSets.clear();
                MediaFolderLoader.this.mediaSets.addAll(bucketWrappers);
                if (loadFolderCallback != null) {
                    // The constructor stores a MediaFolderView.LoadCompleteListener in this field,
                    // so this cast holds for listeners set there; showFolders gets the folder view
                    // the listener carries.
                    MediaFolderView.LoadCompleteListener callback = (MediaFolderView.LoadCompleteListener) loadFolderCallback;
                    MediaFolderView.showFolders(callback.folderView, bucketWrappers);
                }

            } else {
                // After a failure the folder view is given null instead of a list.
                if (this.error != null) {
                    Logger2.warn("LMediaFoldCursorCmd", "LoadMediaFolderInfoAsyncTask.onPostExecute.exception=" + this.error);
                    if (loadFolderCallback != null) {
                        MediaFolderView.LoadCompleteListener callback2 = (MediaFolderView.LoadCompleteListener) loadFolderCallback;
                        MediaFolderView.showFolders(callback2.folderView, null);
                    }
                }
            }
        }

        /**
         * Returns 0 for a null cursor, an empty result or any query error, which is logged. The
         * finally block closes the cursor on every path, including the early return of the count.
         */
        public static int countRows(ContentResolver resolver, Uri uri, String selection) {
            Cursor cursor = null;
            try {
                // A null projection fetches every column just to count the rows.
                cursor = resolver.query(uri, null, selection, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getCount();
                }
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            } catch (Exception ex) {
                Logger2.error("LMediaFoldCursorCmd", "getFolderContentCount: ", ex);
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
            return 0;
        }

        // Moves the bucket with the given id to the front of the list
        public static void promoteBucket(int bucketId, ArrayList buckets) {
            // Removing inside a for-each would throw ConcurrentModificationException on the next
            // iteration; returning right after the move means no further iteration runs. Only the
            // first matching bucket moves.
            for (MediaBucket bucket : (ArrayList<MediaBucket>) buckets) {
                if (bucket.id == bucketId) {
                    buckets.remove(bucket);
                    buckets.add(0, bucket);
                    return;
                }
            }
        }

        public final Pair<Integer, Integer> countImagesAndVideos(AppCompatActivity activity, long bucketId) {
            Uri externalImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Uri externalVideoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            ContentResolver resolver = activity.getContentResolver();

            String selection = null;
            // Bucket id 0 drops the filter and counts the whole collection.
            if (bucketId != 0) {
                selection = "bucket_id = " + bucketId;
            }

            int imageCount = 0;
            int videoCount = 0;
            // A kind left out of the picker is not queried and counts as 0, so the pair is
            // (images, videos) with zero for a disabled kind.
            if (this.includeImages && this.includeVideos) {
                imageCount = countRows(resolver, externalImageUri, selection);
                videoCount = countRows(resolver, externalVideoUri, selection);
            } else if (this.includeImages) {
                imageCount = countRows(resolver, externalImageUri, selection);
            } else {
                videoCount = countRows(resolver, externalVideoUri, selection);
            }
            return new Pair<>(imageCount, videoCount);
        }
    }


    public interface LoadCallback {

    }

    public MediaFolderLoader(Context context) {
        // Falls back to an empty path when the platform returns no directory.
        File externalFilesPath = Environment.getExternalStorageDirectory();
        this.externalPath = externalFilesPath != null ? externalFilesPath.getAbsolutePath() : "";
        // Both ids are the hash of the lowercased path, compared with bucket_id. Without an
        // external storage dir the path is "", so the hashed strings are "/dcim/camera" and
        // "/dcim/100andro".
        this.cameraBucketId = this.externalPath.concat("/DCIM/Camera").toLowerCase().hashCode();
        this.andro100BucketId = this.externalPath.concat("/DCIM/100ANDRO").toLowerCase().hashCode();
    }


}
