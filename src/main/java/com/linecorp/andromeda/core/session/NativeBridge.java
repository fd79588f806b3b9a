/*
 * Declares the native operations that session objects call, most taking the long address of a
 * native handle as their first argument, along with handle creation, destruction and comparison.
 * VideoStream reaches this bridge through NativeBridgeHolder, and only after checking that it is
 * loaded.
 */
package com.linecorp.andromeda.core.session;

/**
 * NativeBridge
 */
@SuppressWarnings("unused")
public abstract class NativeBridge {

    protected abstract long create(Object obj, boolean flag);

    protected abstract void destroy(long address);

    protected abstract boolean equalsHandle(long address, long address2);

    protected abstract void setEventData(long address, Object eventHandle);

    protected abstract void setFlag(long address, boolean on);

    protected abstract void setMode(long address, int mode);

    protected abstract void setResolution(long address, int width, int height);

    protected abstract void setBitrate(long address, int video, int audio);

    protected abstract void setTrack(long address, int trackCount, boolean noTrack);

    protected abstract void setState(long address, int state);

    protected abstract void setRoute(long address, long address2, boolean on);

    protected abstract void release(long handle);

    protected abstract int login(long address, String string, String string2, String string3, String string4, int integer, int integer2, String string5);

    protected abstract int sendFeatureShare(long address, int fid, long address2);

    protected abstract int fetchFeatureShare(long address, int fid, long address2);

    protected abstract int getCallState(long address);

    /**
     * VideoStream.isEnabled returns this result unchanged for its own handle address.
     */
    protected abstract boolean isConnected(long address);

    /**
     * VideoStream.setEnabled passes the negation of its flag here, so enabling a stream sends
     * false.
     */
    protected abstract void setVideoMuted(long address, boolean videoMuted);
}
