package jp.quatenex.line.android.customview.videotrimmerview.frame;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Thumbnails kept as JPEG files, one file a frame path.
 */
public final class BitmapFileCache {
    /** Writes the bitmap to the path; false when it could not be written. */
    public boolean save(String path, Bitmap bitmap) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }

    public Bitmap getBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public void evict(String path) {
        if (path != null) {
            new File(path).delete();
        }
    }
}
