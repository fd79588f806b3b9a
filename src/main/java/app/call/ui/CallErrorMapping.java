package app.call.ui;

import com.linecorp.lorlevik.R;
import java.util.List;
import kg.CallErrorCode;

/**
 * Groups of call error codes that share one user-facing message string.
 */
public final class CallErrorMapping {
    public static final List<ErrorGroup> errors;

    static
    {
        ErrorGroup Group1 = new ErrorGroup(R.string.oa_call_error_calldoesnotexist, CallErrorCode.SERV_CALL_DOES_NOT_EXIST);
        ErrorGroup Group2 = new ErrorGroup(R.string.oa_call_error_noresponsetovoicemessage,
                CallErrorCode.PEER_NO_RESPONSE, CallErrorCode.PEER_FAKE_CALL_NO_RESPONSE);
        ErrorGroup Group3 = new ErrorGroup(R.string.oa_call_error_alreadygatacall,
                CallErrorCode.ERROR_SOMEONE_CALLING_THIS, CallErrorCode.SERV_ALREADY_GOT_A_CALL);
        ErrorGroup Group4 = new ErrorGroup(R.string.oa_call_error_peerphonecall,
                CallErrorCode.PEER_PHONE_CALL_EVENT);
        ErrorGroup Group5 = new ErrorGroup(R.string.oa_call_error_peerappdestroy,
                CallErrorCode.PEER_DESTROY);
        ErrorGroup Group6 = new ErrorGroup(R.string.oa_call_error_audiodeviceerror,
                CallErrorCode.ERROR_AUDIO_DEV_FAIL);
        ErrorGroup Group7 = new ErrorGroup(R.string.oa_call_error_peeraudiodeviceerror,
                CallErrorCode.PEER_AUDIO_DEV_FAIL);
        ErrorGroup Group8 = new ErrorGroup(R.string.oa_call_error_noaudiosource,
                CallErrorCode.ERROR_NO_AUDIO_SOURCE);
        ErrorGroup Group9 = new ErrorGroup(R.string.oa_call_error_peernoaudiosource,
                CallErrorCode.PEER_NO_AUDIO_SOURCE);
        ErrorGroup Group10 = new ErrorGroup(R.string.oa_call_error_noaudiotxstream,
                CallErrorCode.ERROR_NO_AUDIO_TX_STREAM);
        ErrorGroup Group11 = new ErrorGroup(R.string.oa_call_error_peernoaudiotxstream,
                CallErrorCode.PEER_NO_AUDIO_TX_STREAM);
        // Local signalling and media service failures both show the "network poor" text.
        ErrorGroup Group12 = new ErrorGroup(R.string.oa_call_error_networkpoor,
                CallErrorCode.ERROR_SERVICE_MED_FAIL, CallErrorCode.ERROR_SERVICE_SIG_FAIL);
        // ERROR_NO_MEDIA_PACKET_FROM_PEER is a local code but shows the peer-network text, like
        // its PEER_ counterpart.
        ErrorGroup Group13 = new ErrorGroup(R.string.oa_call_error_peernetworkpoor,
                CallErrorCode.ERROR_NO_MEDIA_PACKET_FROM_PEER, CallErrorCode.PEER_NO_MEDIA_PACKET_FROM_PEER);
        ErrorGroup Group14 = new ErrorGroup(R.string.oa_call_error_servererror,
                CallErrorCode.SERV_BOT_SERVER_ERROR, CallErrorCode.SERV_RTM_SERVER_ERROR,
                CallErrorCode.SERV_RTS_SERVER_ERROR);
        // UNDEFINED shares the undefined-error text with these server protocol faults, not the
        // catch-all group below.
        ErrorGroup Group15 = new ErrorGroup(R.string.oa_call_error_undefinederror,
                CallErrorCode.UNDEFINED, CallErrorCode.SERV_MANDATORY_MISSING,
                CallErrorCode.SERV_HEARTBEAT_ERROR, CallErrorCode.SERV_INVALID_SIP_MSG);
        // TURN overload gets its own text suggesting a voice call instead of video.
        ErrorGroup Group16 = new ErrorGroup(R.string.oa_call_error_videoserveroverloadtryvoice,
                CallErrorCode.SERV_TURN_OVERLOAD);
        // ERROR_NO_RESPONSE is here, while PEER_NO_RESPONSE is in the no-response group.
        ErrorGroup Group17 = new ErrorGroup(R.string.oa_call_error_networkerror,
                CallErrorCode.ERROR_NO_RESPONSE, CallErrorCode.ERROR_NETWORK_UNREACHABLE);
        // Catch-all "not available" group. ERROR_SERVICE_MED_FAIL_CALLING lands here, while
        // ERROR_SERVICE_MED_FAIL is in the network-poor group.
        ErrorGroup Group18 = new ErrorGroup(R.string.oa_call_error_notavailablecall,
                CallErrorCode.ERROR_UNKNOWN, CallErrorCode.ERROR_IP_CHANGE, CallErrorCode.ERROR_NEW_CALL,
                CallErrorCode.ERROR_PASSWORD, CallErrorCode.ERROR_SERVICE_MED_FAIL_CALLING,
                CallErrorCode.ERROR_UNSUPPORTED_MEDIA, CallErrorCode.SERV_UNAUTHORIZED,
                CallErrorCode.SERV_TIMEOUT, CallErrorCode.SERV_INTERNAL_SERVER_ERROR,
                CallErrorCode.SERV_NOT_SUPPORTED_CALLED_DOMAIN, CallErrorCode.SERV_NOT_SUPPORTED_CALLER_DOMAIN,
                CallErrorCode.SERV_SESSION_REMAIN, CallErrorCode.SERV_DB_ERROR, CallErrorCode.SERV_UNKNOWN_CALLEE,
                CallErrorCode.SERV_LINE_SERVER_ERROR, CallErrorCode.SERV_PUSH_ERROR, CallErrorCode.SERV_RELAY_ERROR,
                CallErrorCode.SERV_CALL_STATE_MISMATCHED, CallErrorCode.SERV_CALL_KEY_MISMATCHED,
                CallErrorCode.SERV_INVITE_ERROR_RSP, CallErrorCode.SERV_CALL_END_BY_FORCE,
                CallErrorCode.THIS_IP_CHANGED, CallErrorCode.PEER_SERVICE_MED_FAIL, CallErrorCode.PEER_IP_CHANGE,
                CallErrorCode.PEER_SERVICE_SIG_FAIL, CallErrorCode.PEER_SERVICE_MED_FAIL_CALLING,
                CallErrorCode.THIS_BY_SYSTEM, CallErrorCode.PEER_BY_SYSTEM
        );

        // Keep each code in a single group, because CallErrorDialog builds one map entry per code
        // from this list.
        errors = ak.a_2.o0(
                new ErrorGroup[]{Group1, Group2, Group3, Group4, Group5, Group6, Group7, Group8, Group9, Group10,
                        Group11, Group12, Group13, Group14, Group15, Group16, Group17, Group18
                }
        );
    }
}
