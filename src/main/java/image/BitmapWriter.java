package image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Pair;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** Reads an image file's size and writes bitmaps to files. */
public final class BitmapWriter {
    private BitmapWriter() {
    }

    /**
     * The pixel size from the file's header, without decoding it; (-1, -1) when the file can't be
     * read as an image.
     */
    public static Pair<Integer, Integer> readSize(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return new Pair<>(options.outWidth, options.outHeight);
    }

    /** Compresses the bitmap into the file at full quality; an I/O failure is thrown. */
    public static void writeToFile(Bitmap.CompressFormat format, File file, Bitmap bitmap) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(format, 100, out)) {
                throw new IOException("Failed to compress the bitmap into " + file);
            }
        }
    }

    /** The rotation in degrees the file's EXIF orientation asks for; 0 when it has none or can't be read. */
    public static float readRotation(File file) {
        try {
            return new ExifInterface(file.getAbsolutePath()).getRotationDegrees();
        } catch (IOException e) {
            return 0f;
        }
    }
}
