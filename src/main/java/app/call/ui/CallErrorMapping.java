/*
 * Defines the fixed list that maps call end reasons to user-facing error message string resources.
 * Each CallPermissionCodes pairs one string resource with one or more CallEndReason values. The
 * eighteen groups are collected in errors, which CallErrorDialog walks in order to build its
 * reason-to-message table. A reason that appears in no group gets no entry in that table.
 */
package app.call.ui;

import com.linecorp.lorlevik.R;
import java.util.List;
import com.linecorp.andromeda.core.session.constant.CallEndReason;
import com.linecorp.lorlevik.voip.call.CallPermissionCodes;

public final class CallErrorMapping {
    public static final List<CallPermissionCodes> errors;

    static
    {
        // The first argument is the string resource and the rest are the reasons, matching how
        // CallErrorDialog reads getPermissionCode and getCodes.
        CallPermissionCodes Group1 = new CallPermissionCodes(R.string.oa_call_error_calldoesnotexist, CallEndReason.SERV_CALL_DOES_NOT_EXIST);
        // Plain and fake-call peer no-response reasons share one message.
        CallPermissionCodes Group2 = new CallPermissionCodes(R.string.oa_call_error_noresponsetovoicemessage,
                CallEndReason.PEER_NO_RESPONSE, CallEndReason.PEER_FAKE_CALL_NO_RESPONSE);
        // The local "someone is calling this" error and the server's already-got-a-call reason
        // show the same message.
        CallPermissionCodes Group3 = new CallPermissionCodes(R.string.oa_call_error_alreadygatacall,
                CallEndReason.ERROR_SOMEONE_CALLING_THIS, CallEndReason.SERV_ALREADY_GOT_A_CALL);
        CallPermissionCodes Group4 = new CallPermissionCodes(R.string.oa_call_error_peerphonecall,
                CallEndReason.PEER_PHONE_CALL_EVENT);
        CallPermissionCodes Group5 = new CallPermissionCodes(R.string.oa_call_error_peerappdestroy,
                CallEndReason.PEER_DESTROY);
        CallPermissionCodes Group6 = new CallPermissionCodes(R.string.oa_call_error_audiodeviceerror,
                CallEndReason.ERROR_AUDIO_DEV_FAIL);
        // Local and peer failures are kept in separate groups throughout, so the message tells the
        // user which side failed.
        CallPermissionCodes Group7 = new CallPermissionCodes(R.string.oa_call_error_peeraudiodeviceerror,
                CallEndReason.PEER_AUDIO_DEV_FAIL);
        CallPermissionCodes Group8 = new CallPermissionCodes(R.string.oa_call_error_noaudiosource,
                CallEndReason.ERROR_NO_AUDIO_SOURCE);
        CallPermissionCodes Group9 = new CallPermissionCodes(R.string.oa_call_error_peernoaudiosource,
                CallEndReason.PEER_NO_AUDIO_SOURCE);
        CallPermissionCodes Group10 = new CallPermissionCodes(R.string.oa_call_error_noaudiotxstream,
                CallEndReason.ERROR_NO_AUDIO_TX_STREAM);
        CallPermissionCodes Group11 = new CallPermissionCodes(R.string.oa_call_error_peernoaudiotxstream,
                CallEndReason.PEER_NO_AUDIO_TX_STREAM);
        // Local service media and signalling failures map to the poor-network message, while the
        // two no-media-packet reasons in the next group map to the peer-network message.
        CallPermissionCodes Group12 = new CallPermissionCodes(R.string.oa_call_error_networkpoor,
                CallEndReason.ERROR_SERVICE_MED_FAIL, CallEndReason.ERROR_SERVICE_SIG_FAIL);
        CallPermissionCodes Group13 = new CallPermissionCodes(R.string.oa_call_error_peernetworkpoor,
                CallEndReason.ERROR_NO_MEDIA_PACKET_FROM_PEER, CallEndReason.PEER_NO_MEDIA_PACKET_FROM_PEER);
        CallPermissionCodes Group14 = new CallPermissionCodes(R.string.oa_call_error_servererror,
                CallEndReason.SERV_BOT_SERVER_ERROR, CallEndReason.SERV_RTM_SERVER_ERROR,
                CallEndReason.SERV_RTS_SERVER_ERROR);
        // UNDEFINED shares the undefined-error message with several server-side protocol failures.
        CallPermissionCodes Group15 = new CallPermissionCodes(R.string.oa_call_error_undefinederror,
                CallEndReason.UNDEFINED, CallEndReason.SERV_MANDATORY_MISSING,
                CallEndReason.SERV_HEARTBEAT_ERROR, CallEndReason.SERV_INVALID_SIP_MSG);
        // Only TURN overload gets this message.
        CallPermissionCodes Group16 = new CallPermissionCodes(R.string.oa_call_error_videoserveroverloadtryvoice,
                CallEndReason.SERV_TURN_OVERLOAD);
        CallPermissionCodes Group17 = new CallPermissionCodes(R.string.oa_call_error_networkerror,
                CallEndReason.ERROR_NO_RESPONSE, CallEndReason.ERROR_NETWORK_UNREACHABLE);
        // Catch-all not-available message for the largest group, covering unknown errors, most
        // server failures, IP changes and system-ended calls on either side.
        CallPermissionCodes Group18 = new CallPermissionCodes(R.string.oa_call_error_notavailablecall,
                CallEndReason.ERROR_UNKNOWN, CallEndReason.ERROR_IP_CHANGE, CallEndReason.ERROR_NEW_CALL,
                CallEndReason.ERROR_PASSWORD, CallEndReason.ERROR_SERVICE_MED_FAIL_CALLING,
                CallEndReason.ERROR_UNSUPPORTED_MEDIA, CallEndReason.SERV_UNAUTHORIZED,
                CallEndReason.SERV_TIMEOUT, CallEndReason.SERV_INTERNAL_SERVER_ERROR,
                CallEndReason.SERV_NOT_SUPPORTED_CALLED_DOMAIN, CallEndReason.SERV_NOT_SUPPORTED_CALLER_DOMAIN,
                CallEndReason.SERV_SESSION_REMAIN, CallEndReason.SERV_DB_ERROR, CallEndReason.SERV_UNKNOWN_CALLEE,
                CallEndReason.SERV_LINE_SERVER_ERROR, CallEndReason.SERV_PUSH_ERROR, CallEndReason.SERV_RELAY_ERROR,
                CallEndReason.SERV_CALL_STATE_MISMATCHED, CallEndReason.SERV_CALL_KEY_MISMATCHED,
                CallEndReason.SERV_INVITE_ERROR_RSP, CallEndReason.SERV_CALL_END_BY_FORCE,
                CallEndReason.THIS_IP_CHANGED, CallEndReason.PEER_SERVICE_MED_FAIL, CallEndReason.PEER_IP_CHANGE,
                CallEndReason.PEER_SERVICE_SIG_FAIL, CallEndReason.PEER_SERVICE_MED_FAIL_CALLING,
                CallEndReason.THIS_BY_SYSTEM, CallEndReason.PEER_BY_SYSTEM
        );

        // Arrays.asList gives a fixed-size list in this order, and that order decides which group
        // wins if CallErrorDialog meets a repeated reason.
        errors = java.util.Arrays.asList(
                new CallPermissionCodes[]{Group1, Group2, Group3, Group4, Group5, Group6, Group7, Group8, Group9, Group10,
                        Group11, Group12, Group13, Group14, Group15, Group16, Group17, Group18
                }
        );
    }
}
