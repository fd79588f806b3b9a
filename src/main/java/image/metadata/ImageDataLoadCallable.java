/*
 * Looks up detail columns for the given image ids and turns each row into a MediaInfo with type 0.
 * The query is built by the loader's queryByIds from ImageProjection. The list of results is
 * returned, and the cursor is always closed.
 */
package image.metadata;

import android.database.Cursor;
import android.provider.MediaStore;

import app.diagnostics.Logger2;

import app.media.MediaInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.Callable;

// 주어진 ID 목록에 해당하는 이미지의 상세 정보를 조회한다.
public final class ImageDataLoadCallable implements Callable {
    public final MediaItemCursorLoader loader;
    public final Collection ids;

    public ImageDataLoadCallable(MediaItemCursorLoader loader, Collection ids) {
        this.loader = loader;
        this.ids = ids;
    }

    @Override
    public final Object call() {
        Collection ids = this.ids;
        MediaItemCursorLoader loader=this.loader;

        ArrayList<MediaInfo> mediaDataList = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = loader.queryByIds(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaItemCursorLoader.ImageProjection.PROJECTION, ids);
            // A null cursor yields null, while a query that matches nothing yields an empty list.
            if (cursor == null) {
                return null;
            }
            // Column indexes follow ImageProjection: 0 id, 1 latitude, 2 longitude, 3 date taken,
            // 4 orientation, 5 width, 6 height, 8 data path. Index 7, the size, is not read.
            while (cursor.moveToNext()) {
                MediaInfo mediaData = new MediaInfo();
                long mediaId = cursor.getLong(0);
                double latitude = cursor.getDouble(1);
                double longitude = cursor.getDouble(2);
                long dateTaken = cursor.getLong(3);
                String path = cursor.getString(8);
                // A missing data path becomes an empty string, so callers never see a null
                // filePath.
                if (path == null) {
                    path = "";
                }

                float rotation = cursor.getFloat(4);
                int width = cursor.getInt(5);
                int height = cursor.getInt(6);
                mediaData.id = mediaId;
                mediaData.latitude = latitude;
                mediaData.longitude = longitude;
                mediaData.dateTaken = dateTaken;
                mediaData.filePath = path;
                mediaData.rotation = rotation;
                mediaData.width = width;
                mediaData.height = height;
                mediaData.lastModified = 0L;
                mediaData.type = 0;
                mediaDataList.add(mediaData);
            }
        } catch (Exception e) {
            // An exception mid-loop is logged and the rows read so far are still returned.
            Logger2.error("MediaItemCursorLoader", "failed to load image specific data.", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mediaDataList;
    }
}
