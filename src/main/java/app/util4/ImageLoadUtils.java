/*
 * Byte and image helpers. readAllBytes drains a stream into memory. loadWithRenderEffect loads a
 * Glide request into an ImageView and picks how the effect is applied from the API level: a
 * BlurTransformation on the request up to API 30, and a RenderEffect on the view after that.
 */
package app.util4;

import android.content.Context;
import android.graphics.Shader;
import android.os.Build;
import android.widget.ImageView;

import app.media.metrics.RenderEffects;

import kotlin.jvm.internal.Intrinsics;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ImageLoadUtils {
    public static byte[] readAllBytes(InputStream stream) throws IOException {
        byte[] buf = new byte[16384];
        ByteArrayOutputStream output = new ByteArrayOutputStream(16384);
        // Reads in 16 KiB chunks until read returns -1. The stream is left open, so closing it
        // stays with the caller.
        for (int n = stream.read(buf); n != -1; n = stream.read(buf)) {
            output.write(buf, 0, n);
        }
        output.flush();
        byte[] ret = output.toByteArray();
        Intrinsics.checkNotNullExpressionValue(ret, "toByteArray(...)");
        return ret;
    }

    public static void loadWithRenderEffect(com.bumptech.glide.RequestBuilder<?> requestManager, ImageView imageView, Context context) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        // View.setRenderEffect needs API 31, so API 30 and below apply the transformation to the
        // Glide request instead.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            BlurTransformation blurTransformation = new BlurTransformation(context);
            requestManager.apply(new com.bumptech.glide.request.RequestOptions().transform(blurTransformation)).into(imageView);
            return;
        }
        requestManager.into(imageView);
        // The effect is set on the view rather than on the bitmap, so it applies to whatever the
        // view draws, including later images.
        imageView.setRenderEffect(RenderEffects.create(Shader.TileMode.CLAMP));
    }
}
