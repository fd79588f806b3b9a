package bitmap;

import android.graphics.Bitmap;

import app.media.picker.MediaPickerController;

import com.linecorp.line.media.picker.MediaPickerHelper;

/**
 * Loads the bitmap an item's image was rendered to into one of its own (a software ARGB copy), so
 * the saving step keeps it once the image loader reuses the rendered one.
 */
public final class LoadBitmapFunction implements kr.c_2<Object, Object> {
    public final MediaPickerController controller;
    public final int kind;
    public final MediaPickerHelper.MediaPickerParams params;

    public LoadBitmapFunction(MediaPickerController controller, int kind, MediaPickerHelper.MediaPickerParams params) {
        this.controller = controller;
        this.kind = kind;
        this.params = params;
    }

    @Override
    public final Object apply(Object value) {
        return ((Bitmap) value).copy(Bitmap.Config.ARGB_8888, false);
    }
}
