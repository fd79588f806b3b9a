/*
 * Abstract native entry points for video objects; each call takes the native address of the object
 * it acts on, with a long handle such as a session or output context where one is needed.
 */
package com.linecorp.andromeda.video;

public abstract class VideoNativeBridge {
    /**
     * VideoOutputRouter also calls the three add*Output methods with 0 as the output to detach the
     * sink it had attached earlier.
     */
    protected abstract void addNamedOutput(long handle, long output, String name);

    protected abstract void addOutput(long handle, long output);

    protected abstract void addRxOutput(long handle, long output);

    protected abstract void clearFormat(long handle);

    protected abstract void initialize(boolean hardwareSupported);

    protected abstract void renderBuffer(long handle, Object buffer, int size, int frameHeight, int frameWidth, int width, int height, int rotation, boolean mirrored, int format);

    /**
     * renderFrame takes a heap byte array and renderBuffer a buffer object; both take the frame's
     * height before its width, then the stored width and height.
     */
    protected abstract void renderFrame(long handle, byte[] data, int size, int frameHeight, int frameWidth, int width, int height, int rotation, boolean mirrored, int format);

    protected abstract void setComplexity(long handle, int value);

    protected abstract void setInputResolution(long handle, int value);

    protected abstract void setMirrored(long handle, boolean mirrored);

    protected abstract void setOrientation(long handle, int orientation);

    protected abstract void setOutputSession(long handle, long session);

    protected abstract void setRenderSession(long handle, long session);

    protected abstract void setScaleMode(long handle, int value);

    protected abstract void setSourceFormat(long handle, int format);
}
