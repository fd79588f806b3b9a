/*
 * Decodes an animated image from a resource through AnimatedDrawable.Decoder, and turns decode,
 * missing-resource, I/O and bad-argument failures into a null result instead of an exception.
 */
package app.util4;

import android.content.res.Resources;

import app.listener.AnimatedDrawable;

import com.linecorp.apng.decoder.ApngException;

import java.io.IOException;

public final class ApngLoader {
    public static AnimatedDrawable loadApng(Resources resources, int i) {
        try {
            int defaultValue = AnimatedDrawable.DEFAULT_VALUE;
            return AnimatedDrawable.Decoder.decode(resources, i);
        } catch (ApngException | Resources.NotFoundException | IOException | IllegalArgumentException unused) {
            return null;
        }
    }
}
