/*
 * Maps integer video call reason codes to constants grouped by range: THIS up to 0x5A, then
 * USER_PRIORITY and AUDIO, PEER at 0x65–0xC3, SERV at 0x12C–0x12F and ERROR at 0x259–0x261; fromId
 * returns null for unlisted ids.
 */
package com.linecorp.andromeda.core.session.constant;

public enum VideoCallReason {

    UNDEFINED(0x00),
    THIS(0x01),
    THIS_USER_START(0x33),
    THIS_USER_END(0x5A),
    USER_PRIORITY(0x63),
    AUDIO(0x64),
    PEER(0x65),
    PEER_DECLINE_VIDEO(0x66),
    PEER_NOT_SUPPORTED(0x67),
    PEER_APP_OLD(0x68),
    PEER_USER_START(0x97),
    PEER_USER_END(0xBE),
    PEER_EUNKNOWN(0xBF),
    PEER_ENO_MEDIA_PACKET(0xC0),
    PEER_EMEDIA_CONNECT_FAIL(0xC1),
    PEER_ETURN_OVERLOAD(0xC2),
    PEER_ENO_VIDEO_SOURCE(0xC3),
    /**
     * These codes differ from CallEndReason's for the same names: SERV_INTERNAL_SERVER_ERROR is
     * 0x12E (302) here but 0x12D (301) there, so a code must be looked up in the enum it came
     * from.
     */
    SERV_NOT_EXIST_CALLEE(0x12C),
    SERV_INVALID_SIP_MSG(0x12D),
    SERV_INTERNAL_SERVER_ERROR(0x12E),
    SERV_MEDIA_TIMEOUT(0x12F),
    ERROR_UNKNOWN(0x259),
    ERROR_NO_MEDIA_PACKET_FROM_PEER(0x25A),
    ERROR_MEDIA_CONNECT_FAIL(0x25B),
    ERROR_TURN_OVERLOAD(0x25C),
    ERROR_SEND_FAIL(0x25D),
    ERROR_START_VIDEO_NO_RESPONSE(0x25E),
    ERROR_CALL_TSX_DOES_NOT_EXIST(0x25F),
    ERROR_SC_TSX_TRANSPORT(0x260),
    ERROR_NO_VIDEO_SOURCE(0x261);

    public final int code;

    VideoCallReason(int code) {
        this.code = code;
    }

    public static VideoCallReason fromId(int id) {
        for (VideoCallReason state : VideoCallReason.values())
            if (state.code == id)
                return state;

        return null;
    }

}
