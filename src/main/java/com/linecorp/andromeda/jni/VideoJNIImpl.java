/*
 * Binds the video-side native calls for four areas: blur filters, frame listeners, render managers
 * and the video manager. Create and destroy calls are public static helpers that return or take
 * long pointers. The s_2 overrides act on an existing pointer by forwarding to one native method
 * each, in two cases adding a fixed flag. Frame data enters through l0 for byte arrays and m0 for
 * ByteBuffers, with size, dimensions, stride, format, flip and time passed alongside unchanged.
 * The class keeps no state of its own beyond INSTANCE.
 */
package com.linecorp.andromeda.jni;

import androidx.fragment.app.s_2;

import java.nio.ByteBuffer;

class VideoJNIImpl extends s_2 {

    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    // Shared instance
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    public static final VideoJNIImpl INSTANCE = new VideoJNIImpl();

    public VideoJNIImpl() {
        super(0);
    }

    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    // BlurFilter
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    private static native long nBlurFilterCreateNativeInstance(int level);

    /**
     * Returns the pointer that N and destroyBlurFilter take. level is given here at creation, and
     * N passes a new level for the same pointer later.
     */
    public static long createBlurFilter(int level) {
        return nBlurFilterCreateNativeInstance(level);
    }

    private static native void nBlurFilterSetBlurFactor(long ptr, int level);

    @Override
    public final void N(long ptr, int level) {
        nBlurFilterSetBlurFactor(ptr, level);
    }

    private static native void nBlurFilterDestroyInstance(long ptr);

    public static void destroyBlurFilter(long ptr) {
        nBlurFilterDestroyInstance(ptr);
    }

    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    // FrameListener
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    private static native long nFrameListenerCreateInstance();

    public static long createFrameListener() {
        return nFrameListenerCreateInstance();
    }

    private static native void nFrameListenerDestroyInstance(long ptr);

    public static void destroyFrameListener(long ptr) {
        nFrameListenerDestroyInstance(ptr);
    }

    private static native void nFrameListenerEnableOrientation(long ptr, boolean isEnable);

    @Override
    public final void k0(long ptr) {
        // This only turns orientation on: isEnable is fixed at true, and no method here passes
        // false.
        nFrameListenerEnableOrientation(ptr, true);
    }

    private static native void nFrameListenerFrameArrayAvailable(long ptr, byte[] buffer, int size, int width, int height,
                                                                 int stride, int pixelFormat, int pixelSubType,
                                                                 boolean isHorizontalFlip,
                                                                 int frameTime);

    @Override
    public final void l0(long ptr, byte[] buffer, int size, int width, int height,
                         int stride, int pixelFormat, int pixelSubType,
                         boolean isHorizontalFlip, int frameTime) {
        // The array goes to native code with size, width, height and stride as given, and nothing
        // here checks them against the array length.
        nFrameListenerFrameArrayAvailable(ptr, buffer, size, width, height, stride, pixelFormat, pixelSubType, isHorizontalFlip, frameTime);
    }

    private static native void nFrameListenerFrameBufferAvailable(long ptr, Object buffer, int size, int width, int height,
                                                                  int stride, int pixelFormat, int pixelSubType,
                                                                  boolean isHorizontalFlip, int frameTime);

    @Override
    public final void m0(long ptr, ByteBuffer buffer, int size, int width, int height,
                         int stride, int pixelFormat, int pixelSubType,
                         boolean isHorizontalFlip, int frameTime) {
        // The ByteBuffer is widened to Object for the native signature, and its position and limit
        // are not adjusted here.
        nFrameListenerFrameBufferAvailable(ptr, buffer, size, width, height, stride, pixelFormat, pixelSubType, isHorizontalFlip, frameTime);
    }

    private static native void nFrameListenerIncreaseSourceId(long ptr);

    @Override
    public final void n0(long ptr) {
        // Only the pointer is passed; no id value comes from the Java side.
        nFrameListenerIncreaseSourceId(ptr);
    }

    private static native void nFrameListenerSetDeviceRotation(long ptr, int deviceRotation);

    @Override
    public final void o0(long ptr, int deviceRotation) {
        nFrameListenerSetDeviceRotation(ptr, deviceRotation);
    }

    private static native void nFrameListenerSetDirection(long ptr, int direction);

    @Override
    public final void p0(long ptr, int direction) {
        nFrameListenerSetDirection(ptr, direction);
    }

    private static native void nFrameListenerSetFps(long ptr, int fps);

    @Override
    public final void q0(long ptr, int fps) {
        nFrameListenerSetFps(ptr, fps);
    }

    private static native void nFrameListenerSetSourceType(long ptr, int streamType);

    @Override
    public final void r0(long ptr, int streamType) {
        nFrameListenerSetSourceType(ptr, streamType);
    }

    private static native void nFrameListenerSetVideoStream(long ptr, long videoStream);

    @Override
    public final void s0(long ptr, long videoStream) {
        // videoStream is a second native pointer, passed through unchanged.
        nFrameListenerSetVideoStream(ptr, videoStream);
    }

    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    // RenderManager
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    private static native long nRenderManagerCreateInstance();

    /**
     * Returns the pointer that R0, S0, T0, U0 and destroyRenderManager take as their first
     * argument.
     */
    public static long createRenderManager() {
        return nRenderManagerCreateInstance();
    }

    private static native void nRenderManagerDestroyInstance(long ptr);

    public static void destroyRenderManager(long ptr) {
        nRenderManagerDestroyInstance(ptr);
    }

    private static native void nRenderManagerSetRxRenderEngine(long rm, long receiveRE);

    @Override
    public final void R0(long ptr, long renderEngine) {
        // Sets the receive-side render engine. U0 sets the send side, and S0 sets the one tied to
        // a single user id.
        nRenderManagerSetRxRenderEngine(ptr, renderEngine);
    }

    private static native void nRenderManagerSetRxUserRenderEngine(long rm, long userRE, String id);

    @Override
    public final void S0(long ptr, long renderEngine, String userId) {
        // userId reaches native code unchanged as the id argument.
        nRenderManagerSetRxUserRenderEngine(ptr, renderEngine, userId);
    }

    private static native void nRenderManagerSetStream(long rm, long videoStream);

    @Override
    public final void T0(long ptr, long videoStream) {
        nRenderManagerSetStream(ptr, videoStream);
    }

    private static native void nRenderManagerSetTxRenderEngine(long rm, long sendRE);

    @Override
    public final void U0(long ptr, long renderEngine) {
        nRenderManagerSetTxRenderEngine(ptr, renderEngine);
    }

    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
    // VideoManager
    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    private static native void nVideoManagerUseVideoEffect(boolean useVE);

    @Override
    public final void r1() {
        // This only ever enables video effects: useVE is fixed at true, and no method here passes
        // false.
        nVideoManagerUseVideoEffect(true);
    }

}
