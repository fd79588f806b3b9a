/*
 * Creating and destroying an extension are static calls that return or take a long pointer.
 * Starting, setting a value and sending a string are overrides that take that pointer and pass
 * back the native result, so a false from A0 or X0 comes from native code.
 */
package com.linecorp.andromeda.jni;

import androidx.fragment.app.s_2;

import com.linecorp.andromeda.core.session.SessionExtension;

/**
 * Binds a session's extension (data session, presentation, feature share) to native code.
 */
class SessionExtensionJNIImpl extends s_2 {

    public static final SessionExtensionJNIImpl INSTANCE = new SessionExtensionJNIImpl();

    public SessionExtensionJNIImpl() {
        super(0);
    }

    /**
     * The extension, the session pointer, the listener and an extension pointer cross in this
     * order, unchanged.
     */
    private static native long nExtensionCreateInstance(SessionExtension extension, long sessionPtr, Object listener, long extensionPtr);

    /**
     * The long returned here is the ptr that A0, O0, X0 and destroyExtension take.
     */
    public static long createExtension(SessionExtension extension, long sessionPtr, Object listener, long extensionPtr) {
        return nExtensionCreateInstance(extension, sessionPtr, listener, extensionPtr);
    }

    private static native void nExtensionDestroyInstance(long ptr);

    public static void destroyExtension(long ptr) {
        nExtensionDestroyInstance(ptr);
    }

    private static native boolean nExtensionStart(long ptr);

    @Override
    public final boolean A0(long ptr) {
        return nExtensionStart(ptr);
    }

    private static native void nExtensionSetValue(long ptr, int value);

    @Override
    public final void O0(long ptr, int value) {
        nExtensionSetValue(ptr, value);
    }

    private static native boolean nExtensionSend(long ptr, String value);

    @Override
    public final boolean X0(long ptr, String value) {
        return nExtensionSend(ptr, value);
    }
}
