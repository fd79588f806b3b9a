package gallery2;

import android.graphics.Bitmap;

/** A decoded picker image (null when none could be had) and whether its filter still has to run. */
public final class DecodedBitmap {
    public final Bitmap bitmap;
    public final boolean needsFilter;

    public DecodedBitmap(Bitmap bitmap, boolean needsFilter) {
        this.bitmap = bitmap;
        this.needsFilter = needsFilter;
    }
}
