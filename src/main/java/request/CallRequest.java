package request;

import com.linecorp.andromeda.core.session.CallSession;

import callparams.MakeCallParams;

/**
 * The MAKE_CALL command's parameter by the peer it names: the target that is called, or the
 * initiator of an offered call.
 */
public final class CallRequest {
    private CallRequest() {
    }

    public static final class TargetRequest extends MakeCallParams {
        public TargetRequest(CallSession.TargetInfo targetInfo, CallSession.CallSessionParam param, boolean video) {
            this.peerInfo = targetInfo;
            this.param = param;
            this.video = video;
        }
    }

    public static final class InitiatorRequest extends MakeCallParams {
        public InitiatorRequest(CallSession.InitiatorInfo initiatorInfo, CallSession.CallSessionParam param, boolean video) {
            this.peerInfo = initiatorInfo;
            this.param = param;
            this.video = video;
        }
    }
}
