/*
 * Exposes three platform calls as static methods: thumbnail loading, creating a WindowInsets
 * builder, and shifting a RenderNode vertically.
 */
package app.media.graphics;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.RenderNode;
import android.net.Uri;
import android.util.Size;
import android.view.WindowInsets;

import java.io.IOException;

public final class ImageHelper {

    public static Bitmap loadThumbnail(ContentResolver resolver,
            Uri uri, Size size) throws IOException {
        // No CancellationSignal is passed, so the load cannot be cancelled, and failures surface
        // as IOException.
        return resolver.loadThumbnail(uri, size, null);
    }

    public static WindowInsets.Builder createInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static void offsetNodeTopAndBottom(RenderNode node, int offset) {
        node.offsetTopAndBottom(offset);
    }
}
