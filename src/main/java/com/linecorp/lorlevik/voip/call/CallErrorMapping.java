/*
 * Supplies the fixed table that groups call end reasons under the user-facing error message shown
 * for them. Each CallPermissionCodes entry pairs one string resource with one or more
 * CallEndReason values, and the table is built once when the class loads. CallTerminationDialog
 * reads it through getErrorEntries to build its reason-to-message lookup.
 */
package com.linecorp.lorlevik.voip.call;

import com.linecorp.andromeda.core.session.constant.CallEndReason;
import com.linecorp.lorlevik.R;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class CallErrorMapping {
    /**
     * Holds eighteen entries in declaration order; a reason that appears in no entry gets no
     * message, so CallTerminationDialog.Factory.create returns null for it.
     */
    private static final List<CallPermissionCodes> errorEntries;

    static {
        // The first argument of each entry is the message resource and the rest are the reasons
        // that share it; for example, PEER_NO_RESPONSE and PEER_FAKE_CALL_NO_RESPONSE both map to
        // the no-response message, and the last entry gathers many unrelated server and peer
        // failures under the generic not-available message.
        errorEntries = CollectionsKt.listOf(new CallPermissionCodes(R.string.oa_call_error_calldoesnotexist, CallEndReason.SERV_CALL_DOES_NOT_EXIST), new CallPermissionCodes(R.string.oa_call_error_noresponsetovoicemessage, CallEndReason.PEER_NO_RESPONSE, CallEndReason.PEER_FAKE_CALL_NO_RESPONSE), new CallPermissionCodes(R.string.oa_call_error_alreadygatacall, CallEndReason.ERROR_SOMEONE_CALLING_THIS, CallEndReason.SERV_ALREADY_GOT_A_CALL), new CallPermissionCodes(R.string.oa_call_error_peerphonecall, CallEndReason.PEER_PHONE_CALL_EVENT), new CallPermissionCodes(R.string.oa_call_error_peerappdestroy, CallEndReason.PEER_DESTROY), new CallPermissionCodes(R.string.oa_call_error_audiodeviceerror, CallEndReason.ERROR_AUDIO_DEV_FAIL), new CallPermissionCodes(R.string.oa_call_error_peeraudiodeviceerror, CallEndReason.PEER_AUDIO_DEV_FAIL), new CallPermissionCodes(R.string.oa_call_error_noaudiosource, CallEndReason.ERROR_NO_AUDIO_SOURCE), new CallPermissionCodes(R.string.oa_call_error_peernoaudiosource, CallEndReason.PEER_NO_AUDIO_SOURCE), new CallPermissionCodes(R.string.oa_call_error_noaudiotxstream, CallEndReason.ERROR_NO_AUDIO_TX_STREAM), new CallPermissionCodes(R.string.oa_call_error_peernoaudiotxstream, CallEndReason.PEER_NO_AUDIO_TX_STREAM), new CallPermissionCodes(R.string.oa_call_error_networkpoor, CallEndReason.ERROR_SERVICE_MED_FAIL, CallEndReason.ERROR_SERVICE_SIG_FAIL), new CallPermissionCodes(R.string.oa_call_error_peernetworkpoor, CallEndReason.ERROR_NO_MEDIA_PACKET_FROM_PEER, CallEndReason.PEER_NO_MEDIA_PACKET_FROM_PEER), new CallPermissionCodes(R.string.oa_call_error_servererror, CallEndReason.SERV_BOT_SERVER_ERROR, CallEndReason.SERV_RTM_SERVER_ERROR, CallEndReason.SERV_RTS_SERVER_ERROR), new CallPermissionCodes(R.string.oa_call_error_undefinederror, CallEndReason.UNDEFINED, CallEndReason.SERV_MANDATORY_MISSING, CallEndReason.SERV_HEARTBEAT_ERROR, CallEndReason.SERV_INVALID_SIP_MSG), new CallPermissionCodes(R.string.oa_call_error_videoserveroverloadtryvoice, CallEndReason.SERV_TURN_OVERLOAD), new CallPermissionCodes(R.string.oa_call_error_networkerror, CallEndReason.ERROR_NO_RESPONSE, CallEndReason.ERROR_NETWORK_UNREACHABLE), new CallPermissionCodes(R.string.oa_call_error_notavailablecall, CallEndReason.ERROR_UNKNOWN, CallEndReason.ERROR_IP_CHANGE, CallEndReason.ERROR_NEW_CALL, CallEndReason.ERROR_PASSWORD, CallEndReason.ERROR_SERVICE_MED_FAIL_CALLING, CallEndReason.ERROR_UNSUPPORTED_MEDIA, CallEndReason.SERV_UNAUTHORIZED, CallEndReason.SERV_TIMEOUT, CallEndReason.SERV_INTERNAL_SERVER_ERROR, CallEndReason.SERV_NOT_SUPPORTED_CALLED_DOMAIN, CallEndReason.SERV_NOT_SUPPORTED_CALLER_DOMAIN, CallEndReason.SERV_SESSION_REMAIN, CallEndReason.SERV_DB_ERROR, CallEndReason.SERV_UNKNOWN_CALLEE, CallEndReason.SERV_LINE_SERVER_ERROR, CallEndReason.SERV_PUSH_ERROR, CallEndReason.SERV_RELAY_ERROR, CallEndReason.SERV_CALL_STATE_MISMATCHED, CallEndReason.SERV_CALL_KEY_MISMATCHED, CallEndReason.SERV_INVITE_ERROR_RSP, CallEndReason.SERV_CALL_END_BY_FORCE, CallEndReason.THIS_IP_CHANGED, CallEndReason.PEER_SERVICE_MED_FAIL, CallEndReason.PEER_IP_CHANGE, CallEndReason.PEER_SERVICE_SIG_FAIL, CallEndReason.PEER_SERVICE_MED_FAIL_CALLING, CallEndReason.THIS_BY_SYSTEM, CallEndReason.PEER_BY_SYSTEM));
    }

    /**
     * Returns the shared static list itself with a raw type, so callers cast it to
     * List<CallPermissionCodes> as CallTerminationDialog does.
     */
    public static final List getErrorEntries() {
        return errorEntries;
    }
}
