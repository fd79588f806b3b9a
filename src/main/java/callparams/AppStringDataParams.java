package callparams;

import com.linecorp.andromeda.core.session.Session;
import com.linecorp.andromeda.jni.AndromedaLoader;

/**
 * The parameter of a SEND_APP_STR_DATA command, handed to the engine as a native parameter.
 */
public final class AppStringDataParams extends Session.NativeObject {

    @Override
    public final long getNativePointer() {
        return AndromedaLoader.InstanceHolder.getInstance().param.Y0();
    }
}
