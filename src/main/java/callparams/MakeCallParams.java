package callparams;

import com.linecorp.andromeda.core.session.CallSession;
import com.linecorp.andromeda.core.session.Session;
import com.linecorp.andromeda.jni.AndromedaLoader;

/**
 * What a MAKE_CALL command starts: the peer (a target or the initiator of an offered call) and the
 * call's parameters, handed to the engine as a native parameter.
 */
public class MakeCallParams extends Session.NativeObject {
    public CallSession.PeerInfo peerInfo;
    public CallSession.CallSessionParam param;
    public boolean video;

    @Override
    public final long getNativePointer() {
        return AndromedaLoader.InstanceHolder.getInstance().param.R(peerInfo, param, video);
    }
}
