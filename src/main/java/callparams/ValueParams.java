package callparams;

import com.linecorp.andromeda.core.session.Session;
import com.linecorp.andromeda.jni.AndromedaLoader;

/**
 * A call command's single int value (an end reason, a video send state, a bitrate), handed to the
 * engine as a native parameter.
 */
public final class ValueParams extends Session.NativeObject {
    public int value;

    @Override
    public final long getNativePointer() {
        return AndromedaLoader.InstanceHolder.getInstance().param.D0(value);
    }
}
