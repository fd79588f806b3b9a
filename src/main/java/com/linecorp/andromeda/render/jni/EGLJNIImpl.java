/*
 * Bridges the render engine's Java side to native EGL code, with every operation a private static
 * native method that takes handles as long addresses. Public static helpers cover allocation and
 * freeing. Overrides of the s_2 bridge methods drive objects that already exist. The handle kinds
 * are a core that creates EGL contexts and window surfaces, a render thread, texture producers and
 * consumers, and filters. Thread calls attach producers, consumers and filters to that thread and
 * make it draw. Every wrapper forwards its arguments unchanged except L0, which sends a null byte
 * array of length 0.
 */
package com.linecorp.andromeda.render.jni;

import androidx.fragment.app.s_2;

final class EGLJNIImpl extends s_2 {
    /**
     * Shared bridge object; all native methods are static, so this object holds no per-call state.
     */
    public static final EGLJNIImpl INSTANCE = new EGLJNIImpl();

    public EGLJNIImpl() {
        super(0);
    }

    /**
     * Each native takes the handle kind named by its prefix (Consumer, Core, Filter, Producer,
     * Renderer, Thread) as a long address obtained from the matching create call.
     */
    private static native long nConsumerCreateInstance(int type);
    private static native void nConsumerDisablePostDrawEvent(long consumer);
    private static native void nConsumerEnablePostDrawEvent(long consumer, Object listener);
    private static native void nConsumerSetEGLSurfaceHandle(long consumer, long surface, int width, int height);
    private static native void nConsumerSetFlipType(long consumer, int flip);
    private static native void nConsumerSetRotationType(long consumer, int rotation);
    private static native void nConsumerSetScaleType(long consumer, int scale);
    private static native long nCoreCreateContext(long core);
    private static native long nCoreCreateInstance();
    private static native long nCoreCreateWindowSurface(long core, Object surface);
    private static native void nCoreDestroyContext(long core, long context);
    private static native void nCoreDestroyInstance(long core);
    private static native void nCoreDestroyWindowSurface(long core, long surface);
    private static native long nCoreGetCurrentContext(long core);
    private static native long nCoreGetCurrentDisplay(long core);
    private static native long nCoreGetCurrentSurface(long core);
    private static native int nCoreGetErrorCode(long core);
    private static native boolean nCoreInit(long core);
    private static native boolean nCoreMakeCurrent(long core, long surface, long context);
    private static native void nCoreRelease(long core);
    private static native boolean nCoreSwapBuffer(long core, long surface);
    private static native long nFilterCreateJavaFilter(Object rgbaFilter);
    private static native long nFilterCreateNativeFilter(long renderer);
    private static native void nFilterRendererUpdateFilters(long renderer, long[] filters);
    private static native long nProducerCreateInstance(int width, int height);
    private static native long nProducerGetWrapper(long producer);
    private static native void nProducerSetAttachedThread(long producer, long thread);
    private static native void nProducerUpdateFrameInfo(long producer, Object frameInfo);
    private static native void nProducerUpdateRawFrame(long producer, byte[] data, int length, int width, int height, int rotateDegree, boolean mirrored);
    private static native void nProducerUpdateSurfaceFrame(long producer, int textureId, int width, int height, int rotateDegree, boolean mirrored);
    private static native void nProducerUpdateTextureSize(long producer, int width, int height);
    private static native void nRendererDestroyInstance(long renderer);
    private static native void nRendererOnGLCreated(long renderer);
    private static native void nRendererOnGLDestroyed(long renderer);
    private static native void nThreadAddFilter(long thread, long filter);
    private static native void nThreadAddTextureConsumer(long thread, long consumer);
    private static native void nThreadAttachThread(long thread, Object target);
    private static native long nThreadCreateNativeInstance(long core);
    private static native void nThreadDestroyNativeInstance(long thread);
    private static native void nThreadDetachThread(long thread);
    private static native void nThreadDraw(long thread);
    private static native void nThreadRemoveFilter(long thread, long filter);
    private static native void nThreadRemoveTextureConsumer(long thread, long consumer);
    private static native void nThreadSetSystemFrameBufferId(long thread, int frameBufferId);
    private static native void nThreadSetTextureProducer(long thread, long handle);

    /**
     * The static helpers from here on are what RenderInstanceFactory calls to allocate and free
     * handles; the returned long is the native object's address.
     */
    public static long createConsumer(int type) {
        return EGLJNIImpl.nConsumerCreateInstance(type);
    }

    public static long createCore() {
        return EGLJNIImpl.nCoreCreateInstance();
    }

    public static void destroyCore(long nativePtr) {
        EGLJNIImpl.nCoreDestroyInstance(nativePtr);
    }

    public static long createProducer(int width, int height) {
        return EGLJNIImpl.nProducerCreateInstance(width, height);
    }

    /**
     * RenderInstanceFactory routes producers, consumers, Java filters and native filters to this
     * one free.
     */
    public static void destroyRenderer(long nativePtr) {
        nRendererDestroyInstance(nativePtr);
    }

    public static long createJavaFilter(Object rgbaFilter) {
        return EGLJNIImpl.nFilterCreateJavaFilter(rgbaFilter);
    }

    public static long createNativeFilter(long renderer) {
        return EGLJNIImpl.nFilterCreateNativeFilter(renderer);
    }

    /**
     * nativePtr is an existing core's address, so a thread can only be created after its core.
     */
    public static long createThread(long nativePtr) {
        return EGLJNIImpl.nThreadCreateNativeInstance(nativePtr);
    }

    public static void destroyThread(long nativePtr) {
        EGLJNIImpl.nThreadDestroyNativeInstance(nativePtr);
    }

    /**
     * I0 returns a wrapper address derived from a producer handle, passed through unchanged.
     */
    @Override
    public final long I0(long jPtr) {
        return EGLJNIImpl.nProducerGetWrapper(jPtr);
    }

    /**
     * Records which thread a producer is attached to; both values are addresses from
     * createProducer and createThread.
     */
    @Override
    public final void J0(long producer, long thread) {
        EGLJNIImpl.nProducerSetAttachedThread(producer, thread);
    }

    /**
     * Pushes a frame held in GL texture textureId, with its size, rotation in degrees and mirror
     * flag.
     */
    @Override
    public final void K0(long nativePtr, int textureId, int width, int height, int rotateDegree, boolean mirrored) {
        nProducerUpdateSurfaceFrame(nativePtr, textureId, width, height, rotateDegree, mirrored);
    }

    /**
     * Sends only the frame's geometry: data is null and its length 0, so native code receives
     * width, height, rotation and mirroring alone.
     */
    @Override
    public final void L0(long producer, int width, int height, int rotateDegree, boolean mirrored) {
        EGLJNIImpl.nProducerUpdateRawFrame(producer, (byte[]) null, 0, width, height, rotateDegree, mirrored);
    }

    /**
     * Updates a producer's texture size without sending a frame.
     */
    @Override
    public final void M0(long nativePtr, int width, int height) {
        nProducerUpdateTextureSize(nativePtr, width, height);
    }

    /**
     * Binds a consumer to an EGL surface handle, such as one from Y, with that surface's pixel
     * size.
     */
    @Override
    public final void U(long nativePtr, long surface, int width, int height) {
        nConsumerSetEGLSurfaceHandle(nativePtr, surface, width, height);
    }

    /**
     * The flip type int is passed uninterpreted to native code.
     */
    @Override
    public final void V(long handle, int flipType) {
        EGLJNIImpl.nConsumerSetFlipType(handle, flipType);
    }

    /**
     * V0 and W0 tell a native filter's renderer that GL resources were created or destroyed;
     * GLNativeFilter calls them from its init and release hooks.
     */
    @Override
    public final void V0(long jPtr) {
        nRendererOnGLCreated(jPtr);
    }

    /**
     * The scale type int is passed uninterpreted to native code.
     */
    @Override
    public final void W(long handle, int scaleType) {
        EGLJNIImpl.nConsumerSetScaleType(handle, scaleType);
    }

    @Override
    public final void W0(long jPtr) {
        nRendererOnGLDestroyed(jPtr);
    }

    /**
     * Creates an EGL context on a core and returns its address, later freed by Z.
     */
    @Override
    public final long X(long handle) {
        return EGLJNIImpl.nCoreCreateContext(handle);
    }

    /**
     * Creates a window surface from a platform surface object and returns its address, later freed
     * by a0.
     */
    @Override
    public final long Y(long handle, Object surface) {
        return EGLJNIImpl.nCoreCreateWindowSurface(handle, surface);
    }

    @Override
    public final void Z(long handle, long context) {
        EGLJNIImpl.nCoreDestroyContext(handle, context);
    }

    @Override
    public final void a0(long handle, long surface) {
        EGLJNIImpl.nCoreDestroyWindowSurface(handle, surface);
    }

    /**
     * Returns the core's current surface address.
     */
    @Override
    public final long b0(long handle) {
        return EGLJNIImpl.nCoreGetCurrentSurface(handle);
    }

    /**
     * Initializes a core and reports success as a boolean.
     */
    @Override
    public final boolean c0(long handle) {
        return EGLJNIImpl.nCoreInit(handle);
    }

    /**
     * Makes the given surface and context current on the core; false means the switch failed.
     */
    @Override
    public final boolean d0(long handle, long surface, long context) {
        return EGLJNIImpl.nCoreMakeCurrent(handle, surface, context);
    }

    /**
     * Releases the core's EGL resources; freeing the core itself is destroyCore.
     */
    @Override
    public final void e0(long handle) {
        EGLJNIImpl.nCoreRelease(handle);
    }

    /**
     * The thread methods from here on take a thread address first and attach or detach filters,
     * consumers and producers by address.
     */
    @Override
    public final void g1(long thread, long filter) {
        EGLJNIImpl.nThreadAddFilter(thread, filter);
    }

    @Override
    public final void h1(long handle, long consumer) {
        EGLJNIImpl.nThreadAddTextureConsumer(handle, consumer);
    }

    /**
     * Attaches the thread to a target object; j1 detaches it.
     */
    @Override
    public final void i1(long thread, Object surface) {
        EGLJNIImpl.nThreadAttachThread(thread, surface);
    }

    /**
     * Replaces a native filter renderer's filter list with the given array of filter addresses.
     */
    @Override
    public final void j0(long renderer, long[] filters) {
        EGLJNIImpl.nFilterRendererUpdateFilters(renderer, filters);
    }

    @Override
    public final void j1(long thread) {
        nThreadDetachThread(thread);
    }

    /**
     * Runs one draw on the thread.
     */
    @Override
    public final void k1(long thread) {
        nThreadDraw(thread);
    }

    @Override
    public final void l1(long thread, long filter) {
        EGLJNIImpl.nThreadRemoveFilter(thread, filter);
    }

    @Override
    public final void m1(long thread, long consumer) {
        EGLJNIImpl.nThreadRemoveTextureConsumer(thread, consumer);
    }

    /**
     * Sets the framebuffer id the thread treats as the system framebuffer.
     */
    @Override
    public final void n1(long thread, int frameBufferId) {
        EGLJNIImpl.nThreadSetSystemFrameBufferId(thread, frameBufferId);
    }

    /**
     * Sets the thread's texture producer to the given handle.
     */
    @Override
    public final void o1(long native_ptr, long handle) {
        EGLJNIImpl.nThreadSetTextureProducer(native_ptr, handle);
    }
}
