/*
 * Declares the render-engine native library module and a do-nothing alternative configuration.
 * renderEngine pairs RenderInstanceFactory with EGLJNIImpl, so code using it allocates through the
 * factory and drives objects through the bridge. noOpEngine pairs a factory that hands out address
 * 0 and frees nothing with a bridge whose setters ignore their input. Its handle getters return 0
 * and its checks return false. Code holding noOpEngine therefore runs without native calls but
 * sees every core init and make-current attempt fail.
 */
package com.linecorp.andromeda.render.jni;

import androidx.fragment.app.s_2;

import nativeinstance.LibraryModule;
import nativeinstance.ModuleType;
import nativeinstance.NativeInstanceFactory;
import nativeinstance.NativeRepresentable;

public final class RenderEngineLoader extends LibraryModule<RenderEngineConfig> {
    /**
     * Passes the library name andromeda-renderengine and its config to LibraryModule, where the
     * config is kept as this module's value.
     */
    public static final RenderEngineLoader renderEngine =
            new RenderEngineLoader("andromeda-renderengine", new RenderEngineConfig(RenderInstanceFactory.INSTANCE, EGLJNIImpl.INSTANCE));

    // Factory and native bridge whose calls do nothing and return zero or false.
    public static final RenderEngineConfig noOpEngine = new RenderEngineConfig(new NativeInstanceFactory() {

        @Override
        public final void releaseNative(long address, Class type) {
        }

        // Every object created here gets address 0, which releaseNative above then ignores.
        @Override
        public final long createNative(Class<? extends NativeRepresentable> type, Object... args) {
            return 0L;
        }
    }, new s_2(0){

        @Override
        public final void V0(long renderer) {
        }

        @Override
        public final void J0(long producer, long thread) {
        }

        @Override
        public final void o1(long thread, long producer) {
        }

        @Override
        public final void n1(long thread, int frameBufferId) {
        }

        @Override
        public final void W0(long renderer) {
        }

        @Override
        public final void M0(long producer, int width, int height) {
        }

        @Override
        public final void K0(long producer, int textureId, int width, int height, int rotateDegree, boolean mirrored) {
        }

        @Override
        public final void L0(long producer, int width, int height, int rotateDegree, boolean mirrored) {
        }

        // The handle-returning calls b0, Y, X and I0 all return 0, the same value as an
        // unallocated handle.
        @Override
        public final long b0(long core) {
            return 0L;
        }

        @Override
        public final long Y(long core, Object surface) {
            return 0L;
        }

        @Override
        public final void g1(long thread, long filter) {
        }

        @Override
        public final void i1(long thread, Object surface) {
        }

        @Override
        public final void k1(long thread) {
        }

        @Override
        public final long X(long core) {
            return 0L;
        }

        @Override
        public final void l1(long thread, long filter) {
        }

        @Override
        public final void Z(long core, long context) {
        }

        @Override
        public final void h1(long thread, long consumer) {
        }

        @Override
        public final void m1(long thread, long consumer) {
        }

        @Override
        public final void V(long consumer, int flipType) {
        }

        @Override
        public final long I0(long producer) {
            return 0L;
        }

        @Override
        public final void U(long consumer, long surface, int width, int height) {
        }

        @Override
        public final void j1(long thread) {
        }

        // c0 and d0 return false, so core init and make-current report failure rather than
        // success.
        @Override
        public final boolean c0(long core) {
            return false;
        }

        @Override
        public final void j0(long renderer, long[] filters) {
        }

        @Override
        public final void W(long consumer, int scaleType) {
        }

        @Override
        public final void a0(long core, long surface) {
        }

        @Override
        public final boolean d0(long core, long surface, long context) {
            return false;
        }

        @Override
        public final void e0(long core) {
        }
    });

    /**
     * The config must be a RenderEngineConfig; any other ModuleType throws ClassCastException
     * here.
     */
    public RenderEngineLoader(String name, ModuleType config) {
        super(name, (RenderEngineConfig) config);
    }
}
