/*
 * Defines the render library node as a singleton, handing the library name and a binding that
 * pairs the package's native instance factory with the EGL JNI bindings to the LibraryNode
 * superclass. It also offers NO_OP, a binding whose factory and GL calls have no native effect:
 * creators return 0, predicates return false, and every other method has an empty body. Both are
 * static fields, so they are built when the class is initialized.
 */
package com.linecorp.andromeda.render.jni;

import app.gl.GlNativeBindings;
import normerix.LibraryNode;
import normerix.NativeType;

public class RenderEngine extends LibraryNode<NativeBinding> {
    /**
     * Built once during class initialization; the private constructor keeps it the only instance.
     */
    public static final RenderEngine INSTANCE = new RenderEngine();
    /**
     * Binding whose calls have no native effect; code holding it gets 0 handles, false results and
     * ignored updates instead of native calls.
     */
    public static final NativeBinding NO_OP = new NativeBinding(new normerix.NativeInstanceFactory() {
        @Override
        protected long nativeCreate(Class<? extends NativeType> type, Object... args) {
            // A 0 handle is returned for every type and argument list.
            return 0;
        }

        @Override
        protected void nativeDelete(Class<? extends NativeType> type, long handle) {
        }
    }, new GlNativeBindings() {

        @Override
        protected void setSystemFrameBufferId(long handle, int id) {

        }

        @Override
        protected void setTextureProducer(long threadHandle, long producerHandle) {

        }

        @Override
        protected void setEglSurfaceHandle(long address, long surfaceHandle, int w, int h) {

        }

        @Override
        protected void setFlipType(long address, int type) {

        }

        @Override
        protected void setScaleType(long address, int type) {

        }

        // Context, window surface, wrapper and current-surface queries all return 0 here.
        @Override
        protected long createContext(long address) {
            return 0;
        }

        @Override
        protected long createWindowSurface(long address, Object surface) {
            return 0;
        }

        @Override
        protected void destroyContext(long coreAddress, long contextAddress) {

        }

        @Override
        protected void destroyWindowSurface(long coreAddress, long surfaceAddress) {

        }

        @Override
        protected long getCurrentSurface(long address) {
            return 0;
        }

        @Override
        protected boolean init(long address) {
            // Initialization reports failure, as makeCurrent does.
            return false;
        }

        @Override
        protected boolean makeCurrent(long coreAddress, long threadAddress, long contextAddress) {
            return false;
        }

        @Override
        protected void release(long address) {

        }

        @Override
        protected void updateFilters(long address, long[] filters) {

        }

        @Override
        protected long getWrapper(long address) {
            return 0;
        }

        @Override
        protected void setAttachedThread(long address, long thread) {

        }

        // Frame updates are dropped, so no texture or raw frame data reaches native code.
        @Override
        protected void updateSurfaceFrame(long address, int texId, int encodedWidth, int encodedHeight, int rotation, boolean mirror) {

        }

        @Override
        protected void updateRawFrame(long address, byte[] data, int encodedWidth, int encodedHeight, int dstFormat, int rotation, boolean mirror) {

        }

        @Override
        protected void updateTextureSize(long address, int texWidth, int texHeight) {

        }

        @Override
        protected void onGlCreated(long address) {

        }

        @Override
        protected void onGlDestroyed(long address) {

        }

        @Override
        protected void addFilter(long address, long filterHandle) {

        }

        @Override
        protected void addTextureConsumer(long address, long consumerHandle) {

        }

        @Override
        protected void attachThread(long address, Object egl) {

        }

        @Override
        protected void detachThread(long address) {

        }

        // Drawing does nothing either.
        @Override
        protected void draw(long address) {

        }

        @Override
        protected void removeFilter(long address, long filterHandle) {

        }

        @Override
        protected void removeTextureConsumer(long address, long consumerHandle) {

        }
    });

    private RenderEngine() {
        // The library name and a binding built from the package's factory singleton and the EGL
        // JNI instance go to LibraryNode.
        super("andromeda-renderengine", new NativeBinding(RenderNativeInstanceFactory.INSTANCE, EGLJNIImpl.INSTANCE));
    }
}
