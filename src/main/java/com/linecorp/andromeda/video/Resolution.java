/*
 * Fixed capture sizes, each paired with the size used for encoding. Only HD has different values:
 * it captures at 1280x960 but encodes at 1280x720.
 */
package com.linecorp.andromeda.video;

public enum Resolution {
    QCIF(176, 144, 176, 144),
    QVGA(320, 240, 320, 240),
    VGA(640, 480, 640, 480),
    HD(1280, 960, 1280, 720);
    
    public final int encodeHeight;
    public final int encodeWidth;
    public final int height;
    public final int width;

    Resolution(int width, int height, int encodeWidth, int encodeHeight) {
        this.width = width;
        this.height = height;
        this.encodeWidth = encodeWidth;
        this.encodeHeight = encodeHeight;
    }
}
