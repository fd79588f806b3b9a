/*
 * Media-type bit flags with distinct powers of two, so they combine with OR: IMAGE | VIDEO gives
 * 0x3.
 */
package com.linecorp.line.media.picker.model;

public class MediaFilterFlags {
    public static int FLAG_NONE = 0x0;

    public static int FLAG_IMAGE = 0x1;

    public static int FLAG_VIDEO = 0x2;

    public static int FLAG_GIF = 0x4;

    public static int FLAG_LIVE = 0x8;
}
