/*
 * Writes a bitmap that a stream step hands in to a fixed target file as a JPEG. It returns that
 * file, or null when no target file was given or the write throws an IOException. Once a write is
 * attempted, the bitmap is recycled through the controller's static helper.
 */
package storage;

import android.graphics.Bitmap;

import app.diagnostics.Logger2;
import app.media.picker.MediaPickerController;

import com.linecorp.line.common.PickerMediaItem;

import image.BitmapWriter;

import java.io.File;
import java.io.IOException;

/** Saves the item's bitmap to the target file as a JPEG; the file, or null when there is none or the write fails. */
public final class SaveBitmapFunction implements kr.c_2<Object, Object> {
    public final int kind;
    public final MediaPickerController controller;
    public final PickerMediaItem item;
    public final File targetFile;

    public SaveBitmapFunction(int kind, MediaPickerController controller, PickerMediaItem item, File targetFile) {
        this.kind = kind;
        this.controller = controller;
        this.item = item;
        this.targetFile = targetFile;
    }

    @Override
    public final Object apply(Object value) {
        // The incoming value must be a Bitmap; any other type throws a ClassCastException here.
        Bitmap bitmap = (Bitmap) value;
        // A null target returns before the try block, so on this path the bitmap is not recycled.
        if (targetFile == null) {
            return null;
        }
        try {
            BitmapWriter.writeToFile(Bitmap.CompressFormat.JPEG, targetFile, bitmap);
            return targetFile;
        } catch (IOException e) {
            // The log line carries the item's description, so a failed write can be traced back to
            // the picked item.
            Logger2.error("MP_FileManager", "saveBitmap() failed " + item.describe(), e);
            return null;
        } finally {
            // This runs after a successful return and after a logged failure alike, so the bitmap
            // is released in both cases.
            MediaPickerController.recycleBitmap(bitmap);
        }
    }
}
