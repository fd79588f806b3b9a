package com.linecorp.line.media.picker;

import android.graphics.ImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

/**
 * The device's ImageDecoder reading a file descriptor of a known length, the source of ContentResolver.loadThumbnail
 * (the picker grid's thumbnails), which Robolectric's (the host) ImageDecoder lacks on SDK 35: it reads the descriptor
 * as a stream, as ImageDecoder does with a descriptor it can't seek. Host set-up, so it lives with the tests.
 */
@Implements(value = ImageDecoder.class, isInAndroidSdk = false, minSdk = 28)
public class DescriptorImageDecoderShadow extends ShadowImageDecoder {
    @Implementation(minSdk = 34)
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) {
        return nCreate(new FileInputStream(fd), new byte[16 * 1024], preferAnimation, src);
    }
}
