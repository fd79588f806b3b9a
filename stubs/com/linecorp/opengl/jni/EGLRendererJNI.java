// Stand-in for the maker's native OpenGL library (com.linecorp.opengl.jni), which is not available:
// it keeps an EGL context per window surface. Here each instance only records the size it was
// given (a window starts at the size of a canvas locked on it, its buffers' size, until it is resized), so the
// renderers run; nothing is drawn.
package com.linecorp.opengl.jni;

import android.graphics.Canvas;
import android.view.Surface;

import java.util.HashMap;
import java.util.Map;

public final class EGLRendererJNI {
    private static final Map<Long, int[]> SIZES = new HashMap<>();
    private static long nextInstance = 1L;

    private EGLRendererJNI() {
    }

    public static void loadLibrary() {
    }

    public static synchronized long newInstance() {
        long instance = nextInstance++;
        SIZES.put(instance, new int[2]);
        return instance;
    }

    public static synchronized boolean createWithWindow(long instance, Surface surface, int glVersion,
            int glEsVersionBit, boolean recordable, long sharedContext) {
        if (!SIZES.containsKey(instance) || surface == null || !surface.isValid()) {
            return false;
        }
        int[] size = SIZES.get(instance);
        if (size[0] == 0) {
            Canvas canvas = surface.lockCanvas(null);
            size[0] = canvas.getWidth();
            size[1] = canvas.getHeight();
            surface.unlockCanvasAndPost(canvas);
        }
        return true;
    }

    public static synchronized int getWidth(long instance) {
        return SIZES.get(instance)[0];
    }

    public static synchronized int getHeight(long instance) {
        return SIZES.get(instance)[1];
    }

    public static synchronized void resize(long instance, int width, int height) {
        int[] size = SIZES.get(instance);
        size[0] = width;
        size[1] = height;
    }

    public static void render(long instance) {
    }

    public static void release(long instance) {
    }

    public static synchronized void releaseInstance(long instance) {
        SIZES.remove(instance);
    }
}
