/*
 * Forwards camera frames from a VideoSource to a native sink instance. onSourceStarted records the
 * pixel format, frame geometry, rotation and mirror flag and registers the source id.
 * onFrameReceived then passes each buffer to native code with those stored values; before the
 * first start it only returns the buffer.
 */
package rendavio;

import java.nio.ByteBuffer;

import camera.CameraPreviewController;
import camera.PreviewSink;
import app.camera.impl.CameraDevice;
import com.linecorp.andromeda.jni.AndromedaLoader;
import convert.FormatConverter;
import app.media.delegate.RenderTarget;
import nativeinstance.NativeInstance;
import nativeinstance.NativeRepresentable;
import app.media.picker.PickerConstants;

public final class NativeVideoSink implements NativeRepresentable, VideoSink {
    public final NativeInstance nativeHandle;
    /**
     * Null until the first onSourceStarted, which always sets it to CAMERA.
     */
    public SourceType sourceType;
    public VideoSource.PixelFormat pixelFormat;
    public int offsetX;
    public int offsetY;
    public int rotation;
    public boolean mirrored;

    public NativeVideoSink() {
        nativeHandle = AndromedaLoader.InstanceHolder.getInstance().factory.create(NativeVideoSink.class);
    }

    @Override
    public void onTrackAdded(CameraDevice device) {
        AndromedaLoader.InstanceHolder.getInstance().video.p0(nativeHandle.address, PickerConstants.toValue(device.target.bitmask));
        AndromedaLoader.InstanceHolder.getInstance().video.k0(nativeHandle.address);
    }

    @Override
    public void onFrameReceived(CameraDevice device, CameraDevice.PreviewBuffer buffer) {
        PreviewSink frame = buffer.request;
        // pixelFormat stays null until onSourceStarted, so frames that arrive earlier are dropped.
        if (this.pixelFormat != null) {
            ByteBuffer byteBuffer = buffer.buffer;
            // A heap buffer goes to l0 as its backing array; a direct buffer goes to m0 as the
            // ByteBuffer itself, with the other arguments unchanged.
            if (byteBuffer.hasArray()) {
                AndromedaLoader.InstanceHolder.getInstance().video.l0(nativeHandle.address, byteBuffer.array(), ((CameraPreviewController.PreviewFrame) frame).data.length, ((CameraPreviewController.PreviewFrame) frame).width, ((CameraPreviewController.PreviewFrame) frame).height, this.offsetX, this.offsetY, this.rotation, this.mirrored, FormatConverter.toNative(this.pixelFormat.code));
            } else {
                AndromedaLoader.InstanceHolder.getInstance().video.m0(nativeHandle.address, buffer.buffer, ((CameraPreviewController.PreviewFrame) frame).data.length, ((CameraPreviewController.PreviewFrame) frame).width, ((CameraPreviewController.PreviewFrame) frame).height, this.offsetX, this.offsetY, this.rotation, this.mirrored, FormatConverter.toNative(this.pixelFormat.code));
            }
        }
        // The buffer is handed back on every path, including dropped frames.
        buffer.returnBuffer();
    }

    /**
     * VideoSource.notifyFrameInfo fills the offsetX and offsetY slots with the source's width and
     * height. n0 runs when the stored type is not CAMERA or the mirror flag changes, so it always
     * runs on the first start, while sourceType is still null.
     */
    @Override
    public void onSourceStarted(VideoSource source, VideoSource.PixelFormat pixelFormat, int offsetX, int offsetY, int rotation, boolean mirrored) {
        SourceType src_type = this.sourceType;
        source.prepareFrames();
        SourceType sourceType = SourceType.CAMERA;
        if (src_type != sourceType || mirrored != this.mirrored) {
            AndromedaLoader.InstanceHolder.getInstance().video.n0(nativeHandle.address);
        }
        source.prepareFrames();
        AndromedaLoader.InstanceHolder.getInstance().video.r0(nativeHandle.address, 0);
        source.prepareFrames();
        this.sourceType = sourceType;
        this.pixelFormat = pixelFormat;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.rotation = rotation;
        this.mirrored = mirrored;
        AndromedaLoader.InstanceHolder.getInstance().video.q0(nativeHandle.address, source.getSourceId());
    }

    /**
     * Nothing is reset here, so frames that arrive after a stop are still forwarded with the last
     * stored format.
     */
    @Override
    public void onSourceStopped(VideoSource source) {

    }

    public void setRenderTarget(RenderTarget renderTarget) {
        // A null target is sent as 0L.
        if (renderTarget != null) {
            AndromedaLoader.InstanceHolder.getInstance().video.s0(nativeHandle.address, renderTarget.nativeObject.address);
        } else {
            AndromedaLoader.InstanceHolder.getInstance().video.s0(nativeHandle.address, 0L);
        }
    }
}
