/*
 * Serves as a shared base whose instance methods all throw UnsupportedOperationException with
 * their own name as the message. A subclass overrides just the methods its role needs, and any
 * other call fails at once, naming the method it reached. The only code with an effect is the
 * static T, which clears the colour buffer. Neither constructor stores anything, and the int one
 * discards its argument, so both build the same empty base. Non-void methods here never yield a
 * default such as 0, false or null, so callers cannot read those values as meaning unsupported.
 */
package androidx.fragment.app;

import android.opengl.GLES20;

import andromeda.call.session.CallSessionBase;

import com.linecorp.andromeda.AudioControl;
import com.linecorp.andromeda.audio.AudioAttributes;
import com.linecorp.andromeda.core.session.CallSession;

import java.nio.ByteBuffer;

import matrix.Matrix4;

import mesh.Mesh;

/**
 * The base of the editor's GL effect programs (the mosaic, blur and mask renderers and the
 * texture drawer the decorations use), under the obfuscated name the decorations call them by:
 * y0 builds the program for a canvas size, x0 resizes it, q1 sets the projection, p1 the model
 * matrix, e1 the effect's data, Q0 draws a texture through the mesh and returns the texture the
 * result is in, P0 releases the program.
 */
public abstract class s_2 {
    public s_2() {
    }

    /** The call engine's render bridges (the EGL JNI binding and its no-op fallback) pass their class id. */
    public s_2(int classId) {
    }

    /**
     * Clears the bound target to transparent black.
     */
    public static void T() {
        // Sets the clear colour first, because glClear fills with whatever clear colour is
        // current; swapping the two lines would clear with the previous colour, and this colour
        // stays set for later clears on the same context.
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        // Clears only the colour buffer of the currently bound framebuffer, leaving depth and
        // stencil as they were; with no current GL context on the calling thread the call has no
        // effect.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
    }

    /**
     * The flag is not read here; what it means is up to an override, and the base throws whatever
     * its value.
     */
    public void P0(boolean release) {
        throw new UnsupportedOperationException("P0");
    }

    /**
     * Declared to return an int, but the base never yields one: a subclass that draws must
     * override this, or a draw call on it throws with the message Q0.
     */
    public int Q0(Mesh mesh, int textureId) {
        throw new UnsupportedOperationException("Q0");
    }

    /**
     * Typed as Object, so the base checks nothing about the data; any type mismatch shows only
     * inside an override.
     */
    public void e1(Object data) {
        throw new UnsupportedOperationException("e1");
    }

    public void p1(Matrix4 matrix4) {
        throw new UnsupportedOperationException("p1");
    }

    /**
     * Takes float sizes where x0 and y0 take ints, so a caller holding integer sizes widens them
     * for this call.
     */
    public void q1(float width, float height) {
        throw new UnsupportedOperationException("q1");
    }

    /**
     * Shares y0's signature but not its body; a subclass that overrides only y0 still throws here,
     * with the message x0, when x0 is called on it.
     */
    public void x0(int width, int height) {
        throw new UnsupportedOperationException("x0");
    }

    /**
     * Example: a subclass overriding only y0 and Q0 can be built and drawn with, but p1, q1 or e1
     * on it each throw, naming themselves.
     */
    public void y0(int width, int height) {
        throw new UnsupportedOperationException("y0");
    }

    // The call engine's render bridge (EGLJNIImpl over the native render engine, or
    // RenderEngineLoader's no-op fallback) overrides these; GL effect programs never reach them.

    public long I0(long jPtr) {
        throw new UnsupportedOperationException("I0");
    }

    public void J0(long producer, long thread) {
        throw new UnsupportedOperationException("J0");
    }

    /**
     * Takes the same width, height, rotation and mirror parameters as L0 plus a leading pointer
     * and a texture id; overriding one does not cover the other.
     */
    public void K0(long nativePtr, int textureId, int width, int height, int rotateDegree, boolean mirrored) {
        throw new UnsupportedOperationException("K0");
    }

    public void L0(long producer, int width, int height, int rotateDegree, boolean mirrored) {
        throw new UnsupportedOperationException("L0");
    }

    public void M0(long nativePtr, int width, int height) {
        throw new UnsupportedOperationException("M0");
    }

    public void U(long nativePtr, long surface, int width, int height) {
        throw new UnsupportedOperationException("U");
    }

    /**
     * V and W share the shape (long, int) and differ only in name; a subclass must override each
     * one it is called through.
     */
    public void V(long handle, int flipType) {
        throw new UnsupportedOperationException("V");
    }

    public void V0(long jPtr) {
        throw new UnsupportedOperationException("V0");
    }

    public void W(long handle, int scaleType) {
        throw new UnsupportedOperationException("W");
    }

    public void W0(long jPtr) {
        throw new UnsupportedOperationException("W0");
    }

    public long X(long handle) {
        throw new UnsupportedOperationException("X");
    }

    public long Y(long handle, Object surface) {
        throw new UnsupportedOperationException("Y");
    }

    public void Z(long handle, long context) {
        throw new UnsupportedOperationException("Z");
    }

    public void a0(long handle, long surface) {
        throw new UnsupportedOperationException("a0");
    }

    public long b0(long handle) {
        throw new UnsupportedOperationException("b0");
    }

    /**
     * Boolean results here come only from overrides; the base never answers false, so a caller
     * using the result as a check gets the exception instead.
     */
    public boolean c0(long handle) {
        throw new UnsupportedOperationException("c0");
    }

    public boolean d0(long handle, long surface, long context) {
        throw new UnsupportedOperationException("d0");
    }

    public void e0(long handle) {
        throw new UnsupportedOperationException("e0");
    }

    public void g1(long thread, long filter) {
        throw new UnsupportedOperationException("g1");
    }

    public void h1(long handle, long consumer) {
        throw new UnsupportedOperationException("h1");
    }

    public void i1(long thread, Object surface) {
        throw new UnsupportedOperationException("i1");
    }

    /**
     * The array is not read here; its length and contents matter only to an override.
     */
    public void j0(long renderer, long[] filters) {
        throw new UnsupportedOperationException("j0");
    }

    public void j1(long thread) {
        throw new UnsupportedOperationException("j1");
    }

    public void k1(long thread) {
        throw new UnsupportedOperationException("k1");
    }

    public void l1(long thread, long filter) {
        throw new UnsupportedOperationException("l1");
    }

    public void m1(long thread, long consumer) {
        throw new UnsupportedOperationException("m1");
    }

    public void n1(long thread, int frameBufferId) {
        throw new UnsupportedOperationException("n1");
    }

    public void o1(long native_ptr, long handle) {
        throw new UnsupportedOperationException("o1");
    }

    // The call engine's core bindings (the JNI singletons of com.linecorp.andromeda.jni, or the no-op
    // sets NativeImplSet falls back on without the native library) override these.

    public void A(long audioPointer, boolean enable) {
        throw new UnsupportedOperationException("A");
    }

    public int E() {
        throw new UnsupportedOperationException("E");
    }

    public void v(long audioPointer) {
        throw new UnsupportedOperationException("v");
    }

    public void w(long audioPointer) {
        throw new UnsupportedOperationException("w");
    }

    /**
     * Takes an AudioAttributes object alongside the two pointers; the base neither reads nor keeps
     * it.
     */
    public void x(long audioPointer, long streamPointer, AudioAttributes attributes) {
        throw new UnsupportedOperationException("x");
    }

    /**
     * Each of N0, O, Q, S, Z0, f1, s1 and z0 maps a session to a long and throws with its own name
     * when not overridden, so a subclass must override every one its callers use.
     */
    public long N0(CallSessionBase session) {
    throw new UnsupportedOperationException("N0");
    }

    public long O(CallSessionBase session) {
    throw new UnsupportedOperationException("O");
    }

    public long Q(CallSessionBase session) {
    throw new UnsupportedOperationException("Q");
    }

    public long S(CallSessionBase session) {
    throw new UnsupportedOperationException("S");
    }

    public long Z0(CallSessionBase session) {
    throw new UnsupportedOperationException("Z0");
    }

    public long f1(CallSessionBase session) {
    throw new UnsupportedOperationException("f1");
    }

    public long s1(CallSessionBase session) {
    throw new UnsupportedOperationException("s1");
    }

    public long z0(CallSessionBase session) {
    throw new UnsupportedOperationException("z0");
    }

    public void B0(int value) {
        throw new UnsupportedOperationException("B0");
    }

    public void C0(String value) {
        throw new UnsupportedOperationException("C0");
    }

    public boolean f0() {
        throw new UnsupportedOperationException("f0");
    }

    public boolean g0() {
        throw new UnsupportedOperationException("g0");
    }

    public int i0() {
        throw new UnsupportedOperationException("i0");
    }

    public int w0() {
        throw new UnsupportedOperationException("w0");
    }

    public long D0(int value) {
        throw new UnsupportedOperationException("D0");
    }

    /**
     * Nothing among the peer info, session param and flag is checked before the throw, so even
     * null arguments end in the same exception.
     */
    public long R(CallSession.PeerInfo peerInfo, CallSession.CallSessionParam param, boolean flag) {
    throw new UnsupportedOperationException("R");
    }

    public long Y0() {
        throw new UnsupportedOperationException("Y0");
    }

    /**
     * Takes a char, unlike the int and String setters B0 and C0 above; all three throw alike.
     */
    public long u(char value) {
        throw new UnsupportedOperationException("u");
    }

    public boolean A0(long ptr) {
        throw new UnsupportedOperationException("A0");
    }

    public void O0(long ptr, int value) {
        throw new UnsupportedOperationException("O0");
    }

    public boolean X0(long ptr, String value) {
        throw new UnsupportedOperationException("X0");
    }

    public long B(Object javaRelay) {
        throw new UnsupportedOperationException("B");
    }

    public void C(long audioMixablePtr) {
        throw new UnsupportedOperationException("C");
    }

    public void D(long audioMixablePtr) {
        throw new UnsupportedOperationException("D");
    }

    public void F(long audioPointer, int streamType, boolean mute) {
        throw new UnsupportedOperationException("F");
    }

    public void H(long audioPointer, int streamType, int route) {
        throw new UnsupportedOperationException("H");
    }

    public void I(long audioPointer, int streamType, int sampleRate) {
        throw new UnsupportedOperationException("I");
    }

    public void J(long audioPointer, int streamType) {
        throw new UnsupportedOperationException("J");
    }

    public boolean K(long audioPointer, long audioMixablePtr) {
        throw new UnsupportedOperationException("K");
    }

    public void L(long audioPointer, long audioMixablePtr) {
        throw new UnsupportedOperationException("L");
    }

    public void M(long audioPointer, AudioControl.PcmLevel pcmLevel) {
    throw new UnsupportedOperationException("M");
    }

    public void P(long bufferPtr) {
        throw new UnsupportedOperationException("P");
    }

    /**
     * None of the eight parameters is read in the base; the int result comes only from an
     * override.
     */
    public int a1(long sessionPtr, String firstValue, String secondValue, String thirdValue, String fourthValue, int firstOption, int secondOption, String lastValue) {
        throw new UnsupportedOperationException("a1");
    }

    public int b1(long sessionPtr, int cmd, long arg) {
        throw new UnsupportedOperationException("b1");
    }

    public int c1(long sessionPtr, int type, long ptr) {
        throw new UnsupportedOperationException("c1");
    }

    public int d1(long sessionPtr) {
        throw new UnsupportedOperationException("d1");
    }

    public void t1(long ptr, String user) {
        throw new UnsupportedOperationException("t1");
    }

    public boolean u1(long ptr) {
        throw new UnsupportedOperationException("u1");
    }

    public void v1(long ptr, boolean enable) {
        throw new UnsupportedOperationException("v1");
    }

    public void N(long ptr, int level) {
        throw new UnsupportedOperationException("N");
    }

    public void k0(long ptr) {
        throw new UnsupportedOperationException("k0");
    }

    /**
     * l0 and m0 take the same frame description and differ only in the buffer type, byte[] here
     * and ByteBuffer in m0, so a subclass receiving frames both ways must override both.
     */
    public void l0(long ptr, byte[] buffer, int size, int width, int height, int stride, int pixelFormat, int pixelSubType, boolean isHorizontalFlip, int frameTime) {
        throw new UnsupportedOperationException("l0");
    }

    public void m0(long ptr, ByteBuffer buffer, int size, int width, int height, int stride, int pixelFormat, int pixelSubType, boolean isHorizontalFlip, int frameTime) {
        throw new UnsupportedOperationException("m0");
    }

    public void n0(long ptr) {
        throw new UnsupportedOperationException("n0");
    }

    public void o0(long ptr, int deviceRotation) {
        throw new UnsupportedOperationException("o0");
    }

    public void p0(long ptr, int direction) {
        throw new UnsupportedOperationException("p0");
    }

    public void q0(long ptr, int fps) {
        throw new UnsupportedOperationException("q0");
    }

    public void r0(long ptr, int streamType) {
        throw new UnsupportedOperationException("r0");
    }

    public void s0(long ptr, long videoStream) {
        throw new UnsupportedOperationException("s0");
    }

    /** Firebase Performance's config flags (com.google.firebase.perf.config) name their key here: t0 the qualified one, u0 the snake_case one. */
    public String t0() {
        throw new UnsupportedOperationException("t0");
    }

    /**
     * Gives no fallback key: a subclass that overrides t0 but not u0 throws with the message u0
     * when this key is asked for.
     */
    public String u0() {
        throw new UnsupportedOperationException("u0");
    }

    public void R0(long ptr, long renderEngine) {
        throw new UnsupportedOperationException("R0");
    }

    /**
     * Takes R0's arguments plus a user id string; the two are separate entry points, and each
     * needs its own override.
     */
    public void S0(long ptr, long renderEngine, String userId) {
        throw new UnsupportedOperationException("S0");
    }

    public void T0(long ptr, long videoStream) {
        throw new UnsupportedOperationException("T0");
    }

    public void U0(long ptr, long renderEngine) {
        throw new UnsupportedOperationException("U0");
    }

    /**
     * Takes no arguments and returns nothing; like the rest, calling it on a subclass that does
     * not override it throws with its name.
     */
    public void r1() {
        throw new UnsupportedOperationException("r1");
    }
}
