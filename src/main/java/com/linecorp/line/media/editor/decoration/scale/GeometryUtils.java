package com.linecorp.line.media.editor.decoration.scale;

/** Plane geometry of the editor's shapes. */
public final class GeometryUtils {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /** The distance between (x1, y1) and (x2, y2). */
        public final float distance(float x1, float y1, float x2, float y2) {
            return (float) Math.hypot(x2 - x1, y2 - y1);
        }
    }
}
