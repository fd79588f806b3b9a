/*
 * Runs one query through the loader for the given ids against the external video store and turns
 * each cursor row into a MediaInfo of type 1. call() returns null when the query yields no cursor.
 * Otherwise it returns the list, which holds only the rows read before any failure part-way.
 */
package image.metadata;

import android.database.Cursor;
import android.provider.MediaStore;

import app.diagnostics.Logger2;

import app.media.MediaInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.Callable;

// 주어진 ID 목록에 해당하는 비디오의 상세 정보를 조회한다.
public final class VideoDataLoadCallable implements Callable {
    public final MediaItemCursorLoader loader;
    public final Collection ids;

    public VideoDataLoadCallable(MediaItemCursorLoader loader, Collection ids) {
        this.loader = loader;
        this.ids = ids;
    }

    @Override
    public final Object call() {
        ArrayList<MediaInfo> mediaDataList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Column indexes below follow VideoProjection.PROJECTION.
            cursor = loader.queryByIds(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaItemCursorLoader.VideoProjection.PROJECTION, ids);
            // With no cursor the result is null rather than an empty list, so a caller has to
            // handle both.
            if (cursor == null) {
                return null;
            }
            while (cursor.moveToNext()) {
                MediaInfo mediaData = new MediaInfo();
                String path = cursor.getString(9);
                mediaData.id = cursor.getLong(0);
                mediaData.latitude = cursor.getDouble(1);
                mediaData.longitude = cursor.getDouble(2);
                mediaData.dateTaken = cursor.getLong(3);
                mediaData.duration = cursor.getLong(4);
                mediaData.width = cursor.getInt(5);
                mediaData.height = cursor.getInt(6);
                mediaData.fileSize = cursor.getLong(8);
                // A missing path is stored as an empty string, so filePath is never null on the
                // records built here.
                mediaData.filePath = path == null ? "" : path;
                // type 1 marks video data.
                mediaData.type = 1;
                mediaDataList.add(mediaData);
            }
        } catch (Exception e) {
            Logger2.error("MediaItemCursorLoader", "failed to load video specific data.", e);
        } finally {
            // Closing in finally releases the cursor whether the loop finished or threw.
            if (cursor != null) {
                cursor.close();
            }
        }
        return mediaDataList;
    }
}
