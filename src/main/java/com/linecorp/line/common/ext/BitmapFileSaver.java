/*
 * Writes a bitmap to the given path as JPEG or PNG through BitmapUtils, reporting success as a
 * boolean.
 */
package com.linecorp.line.common.ext;

import android.graphics.Bitmap;

import app.ui.util.BitmapUtils;

import java.io.File;

public final class BitmapFileSaver {

    /**
     * @return 성공 여부 반환
     */
    public static final boolean saveBitmapAsJpeg(Bitmap bitmap, String cacheFilePath) {
        File file = new File(cacheFilePath);
        try {
            BitmapUtils.saveJpeg(file, bitmap);
            return true;
        } catch (Throwable th) {
            return false;
        }
    }

    public static final boolean saveBitmapAsPng(Bitmap bitmap, String cacheFilePath) {
        File file = new File(cacheFilePath);
        try {
            BitmapUtils.INSTANCE.savePng(file, bitmap);
            return true;
        } catch (Throwable th) {
            return false;
        }
    }
}
