/*
 * Declares abstract hooks, each taking a long handle, that apply options and answer enable and
 * enabled or started queries; most return a boolean and subclasses supply the bodies.
 */
package com.linecorp.andromeda.core.session;

public abstract class SessionNativeCallbacks {
    protected abstract void onNativeSetOption(final long handle, final int option);
    protected abstract boolean onNativeSetStringOption(final long handle, final String value);
    protected abstract boolean onNativeIsEnabled(final long handle);
    protected abstract boolean onNativeIsStarted(final long handle);
    protected abstract boolean onNativeEnable(final long handle, final int option);
    protected abstract boolean onNativeApplyConnectionOption(final long handle,
                                                             final int option);
}
