/*
 * Abstract set of native video operations; every method except setEnabled takes the address of the
 * native object it acts on as its first argument, self.
 */
package com.linecorp.andromeda.video;

public abstract class NativeVideoCallbacks {

    protected abstract void setBitrate(long self, int bitrate);
    protected abstract void setMuted(long self, boolean muted);
    /**
     * Takes the frame as a byte array, while submitFrameBuffer takes an arbitrary buffer object
     * with the same remaining parameters.
     */
    protected abstract void submitFrame(long self, byte[] buffer, int stride, int oRotation, int height, int width, int rHeight, int rWidth, boolean mirrored, int nativeFormat);
    protected abstract void submitFrameBuffer(long self, Object buffer, int stride, int oRotation, int height, int width, int rHeight, int rWidth, boolean mirrored, int nativeFormat);
    protected abstract void release(long self);
    protected abstract void setRotation(long self, int rotation);
    protected abstract void setMirror(long self, int mirrorValue);
    protected abstract void setFrameRate(long self, int frameRate);
    protected abstract void setDisplayMode(long self, int mode);
    /**
     * Takes a second native address as pointer; the same-named engine calls in VideoNativeSink
     * pass 0 to clear the link.
     */
    protected abstract void setSource(long self, long pointer);
    protected abstract void setSink(long self, long pointer);
    protected abstract void setCodec(long self, long c, String parameter);
    protected abstract void start(long self, long session);
    protected abstract void stop(long self, long session);
    protected abstract void setEnabled(boolean enabled);

}
