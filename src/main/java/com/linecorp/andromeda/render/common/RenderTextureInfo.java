/*
 * Describes one GL texture frame by id, pixel size, rotation and mirroring.
 */
package com.linecorp.andromeda.render.common;

import androidx.annotation.Keep;

import app.orientation.Orientation;

public class RenderTextureInfo {

    @Keep public final int texId;
    @Keep public final int width;
    @Keep public final int height;
    public final Orientation rotation;
    @Keep public final boolean mirrored;
    /**
     * Integer copy of rotation.degrees taken at construction; a null rotation throws
     * NullPointerException in the constructor.
     */
    @Keep private final int rotationInt;

    public RenderTextureInfo(
        int texId, int width, int height, Orientation rotation, boolean mirrored) {
            this.texId = texId;
            this.width = width;
            this.height = height;
            this.rotation = rotation;
            this.mirrored = mirrored;
            this.rotationInt = rotation.degrees;
        }
}
