package com.linecorp.line.media.picker;

import android.graphics.ImageDecoder;
import android.util.Size;

import java.io.FileDescriptor;
import java.io.FileInputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.util.ReflectionHelpers;

/**
 * The device's ImageDecoder reading a file descriptor of a known length, the source of ContentResolver.loadThumbnail
 * (the picker grid's thumbnails), which Robolectric's (the host) ImageDecoder lacks on SDK 35: it reads the descriptor
 * as a stream, as ImageDecoder does with a descriptor it can't seek; and the size it decodes at a sample size (each
 * side divided, rounded up, as the device's JPEG decoder gives), which loadThumbnail asks of a photo larger than its
 * thumbnail. Host set-up, so it lives with the tests.
 */
@Implements(value = ImageDecoder.class, isInAndroidSdk = false, minSdk = 28)
public class DescriptorImageDecoderShadow extends ShadowImageDecoder {
    @RealObject
    private ImageDecoder real;

    @Implementation(minSdk = 34)
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) {
        return nCreate(new FileInputStream(fd), new byte[16 * 1024], preferAnimation, src);
    }

    @Implementation(minSdk = 34)
    protected Size getSampledSize(int sampleSize) {
        int width = ReflectionHelpers.getField(real, "mWidth"), height = ReflectionHelpers.getField(real, "mHeight");
        return new Size((width + sampleSize - 1) / sampleSize, (height + sampleSize - 1) / sampleSize);
    }
}
