package app.media.delegate;

import com.linecorp.andromeda.jni.AndromedaLoader;

import nativeinstance.NativeInstance;
import nativeinstance.NativeRepresentable;

/**
 * A session's native video stream, which renderers and sinks are pointed at. perUser streams
 * (presentations) are cleared per user.
 */
public final class RenderTarget implements NativeRepresentable {
    public final boolean perUser;
    public final NativeInstance nativeObject;

    public RenderTarget(boolean perUser) {
        this.perUser = perUser;
        this.nativeObject = AndromedaLoader.InstanceHolder.getInstance().factory.create(RenderTarget.class, perUser);
    }
}
