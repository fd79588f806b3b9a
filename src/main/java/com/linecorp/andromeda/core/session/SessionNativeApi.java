/*
 * Declares the session operations as abstract methods, each working on a long handle value rather
 * than on an object. VideoSession reaches this API through the engine factory. It passes its
 * stream handle's address to setTag, isReady and setEnabled, but only once it has checked that the
 * native library is loaded.
 */
package com.linecorp.andromeda.core.session;

public abstract class SessionNativeApi {
    /**
     * Produces a long value from an object and a service flag; that value is the kind every other
     * method here takes as its handle argument.
     */
    protected abstract long createHandle(final Object instance, final boolean service);
    protected abstract void deleteHandle(final long handle);
    protected abstract void setMuted(final long handle, final boolean muted);
    protected abstract void startStream(final long handle, final int streamId);
    protected abstract void stopStream(final long handle, final int streamId);
    protected abstract void setEnabled(final long handle, final boolean enabled);
    protected abstract boolean isReady(final long handle);
    protected abstract void setTag(final long handle, final String tag);
    protected abstract void setVolume(final long handle, final int value, final int streamId);
    protected abstract int leave(final long handle);
    protected abstract int query(final long handle, final int queryId, final long filterId);
    protected abstract int acceptCall(final long handle, final int query, final long filterHandle);
    protected abstract int join(final long handle, final String userId, final String deviceId, final String accountName, final String appType, final int tenantId, final int tenantType, final String userData);
    protected abstract void releaseHandle(final long handle);
    protected abstract void setNativeListener(final long handle, final Object listener);
    protected abstract void setPlaybackMode(final long handle, final int presetId, final int bufferMs);
    protected abstract void setMixableMuted(final long handle, final long streamHandle, final boolean muted);
    protected abstract boolean isSameHandle(final long handle1, final long handle2);
    protected abstract void setStreamEnabled(final long handle, final int streamId, final boolean enabled);
}
