package callparams;

import com.linecorp.andromeda.core.session.Session;
import com.linecorp.andromeda.jni.AndromedaLoader;

/**
 * The DTMF digit a SEND_DTMF command sends, handed to the engine as a native parameter.
 */
public final class DtmfParams extends Session.NativeObject {
    public char digit;

    @Override
    public final long getNativePointer() {
        return AndromedaLoader.InstanceHolder.getInstance().param.u(digit);
    }
}
