/*
 * Maps integer call end codes to named reasons, grouped by numeric range: THIS at 0x01–0x0C, PEER
 * at 0x33–0x44, ERROR at 0x65–0x7C, SERV at 0x12C–0x1F5, PSTN at 0x227–0x257, and ERROR_UNKNOWN at
 * 0x258. fromId walks values() in declaration order and returns the first constant whose code
 * equals the id, or null when no constant matches. No code appears twice, so the first match is
 * the only match.
 */
package com.linecorp.andromeda.core.session.constant;

public enum CallEndReason {
    /**
     * Code 0 has its own constant, so fromId(0) yields UNDEFINED, while an unlisted id yields
     * null, not UNDEFINED or ERROR_UNKNOWN.
     */
    UNDEFINED(0x00),                        // 0
    THIS(0x01),                             // 1
    THIS_IP_CHANGED(0x02),                  // 2
    THIS_NO_ANSWER(0x03),                   // 3
    THIS_DESTROY(0x04),                     // 4
    /**
     * Codes 0x05 and 0x06 have no constant, so fromId(5) and fromId(6) return null.
     */
    THIS_PHONE_CALL_EVENT(0x07),            // 7
    THIS_FAKE_CALL(0x08),                   // 8
    /**
     * 0x09 is 9, between THIS_FAKE_CALL (8) and THIS_BY_SYSTEM (10).
     */
    THIS_CALL_BEFORE_AUTH(0x09),
    THIS_BY_SYSTEM(0x0A),                   // 10
    THIS_DEPRECATED(0x0B),                  // 11
    /**
     * 0x0C is 12, the last THIS code; the next code in use is 0x33.
     */
    THIS_ACC_NET_UNAVAILABLE(0x0C),
    /**
     * Several PEER names repeat THIS and ERROR names at other codes, e.g. PEER_IP_CHANGE is 0x3B
     * (59), THIS_IP_CHANGED is 0x02 and ERROR_IP_CHANGE is 0x6C (108); each is a separate code,
     * and fromId never maps one onto another.
     */
    PEER(0x33),                             // 51
    PEER_DECLINED(0x34),                    // 52
    PEER_NO_RESPONSE(0x35),                 // 53
    PEER_DESTROY(0x36),                     // 54
    PEER_PHONE_CALL_EVENT(0x37),            // 55
    PEER_NO_MEDIA_PACKET_FROM_PEER(0x38),   // 56
    PEER_ACCEPT_FAIL(0x39),                 // 57
    PEER_AUDIO_DEV_FAIL(0x3A),              // 58
    PEER_IP_CHANGE(0x3B),                   // 59
    PEER_SERVICE_SIG_FAIL(0x3C),            // 60
    PEER_SERVICE_MED_FAIL(0x3D),            // 61
    PEER_FAKE_CALL_NO_RESPONSE(0x3E),       // 62
    PEER_SERVICE_MED_FAIL_CALLING(0x3F),    // 63
    PEER_BY_SYSTEM(0x40),                   // 64
    PEER_NO_AUDIO_SOURCE(0x41),             // 65
    PEER_NO_AUDIO_TX_STREAM(0x42),          // 66
    PEER_DEPRECATED(0x43),                  // 67
    /**
     * 0x44 is 68, the last PEER code.
     */
    PEER_ACC_NET_UNAVAILABLE(0x44),

    ERROR_NO_RESPONSE(0x65),                // 101
    ERROR_NO_MEDIA_PACKET_FROM_PEER(0x66),  // 102
    ERROR_ACCEPT_FAIL(0x67),                // 103
    ERROR_AUDIO_DEV_FAIL(0x68),             // 104
    ERROR_PASSWORD(0x69),                   // 105
    ERROR_NEW_CALL(0x6A),                   // 106
    /**
     * 0x6B (107) has no constant, so fromId(107) returns null.
     */
    ERROR_IP_CHANGE(0x6C),                  // 108
    ERROR_SOMEONE_CALLING_THIS(0x6D),       // 109
    ERROR_SERVICE_SIG_FAIL(0x6E),           // 110
    ERROR_SERVICE_MED_FAIL(0x6F),           // 111
    /**
     * 0x70 to 0x73 (112 to 115) have no constants.
     */
    ERROR_UNSUPPORTED_MEDIA(0x74),          // 116
    ERROR_NETWORK_UNREACHABLE(0x75),        // 117
    ERROR_SERVICE_MED_FAIL_CALLING(0x76),   // 118
    ERROR_NO_AUDIO_SOURCE(0x77),            // 119
    ERROR_NO_AUDIO_TX_STREAM(0x78),         // 120
    ERROR_HANDLE_INVITE(0x79),              // 121
    ERROR_TCP_TUNNELLING_FAIL(0x7A),        // 122
    ERROR_TCP_TUNNELLING_DOWN(0x7B),        // 123
    ERROR_JSON_NOT_PARSABLE(0x7C),          // 124

    /**
     * SERV codes start at 300 and leave gaps: 323 to 329, 333 to 339, 344 to 399, 402 to 409 and
     * 414 to 499 all return null.
     */
    SERV_TIMEOUT(0x12C),                    // 300
    SERV_INTERNAL_SERVER_ERROR(0x12D),      // 301
    SERV_RESOURCE_LIMIT(0x12E),             // 302
    SERV_NOT_SUPPORTED_CALLER_DOMAIN(0x12F),    // 303
    SERV_NOT_SUPPORTED_CALLED_DOMAIN(0x130),    // 304
    SERV_ALREADY_GOT_A_CALL(0x131),         // 305
    SERV_SESSION_REMAIN(0x132),             // 306
    SERV_OTHER_DEVICE_IN_USE(0x133),        // 307
    SERV_DB_ERROR(0x134),                   // 308
    SERV_CALLEE_BUSY(0x135),                // 309
    SERV_UNKNOWN_CALLEE(0x136),             // 310
    SERV_LINE_SERVER_ERROR(0x137),          // 311
    SERV_PUSH_ERROR(0x138),                 // 312
    SERV_UNAUTHORIZED(0x139),               // 313
    SERV_RELAY_ERROR(0x13A),                // 314
    SERV_CALL_STATE_MISMATCHED(0x13B),      // 315
    SERV_MANDATORY_MISSING(0x13C),          // 316
    SERV_CALL_KEY_MISMATCHED(0x13D),        // 317
    SERV_CALL_DOES_NOT_EXIST(0x13E),        // 318
    SERV_INVALID_SIP_MSG(0x13F),            // 319
    SERV_HEARTBEAT_ERROR(0x140),            // 320
    SERV_INVITE_ERROR_RSP(0x141),           // 321
    SERV_INVALID_CALL_KEY(0x142),           // 322
    SERV_UNKNOWN_SERVICE(0x14A),            // 330
    SERV_UNKNOWN_SERVICE_NODE(0x14B),       // 331
    SERV_PROTOCOL_ERROR(0x14C),             // 332
    SERV_BOT_SERVER_ERROR(0x154),           // 340
    SERV_RTM_SERVER_ERROR(0x155),           // 341
    SERV_RTS_SERVER_ERROR(0x156),           // 342
    SERV_MEDIA_TIMEOUT(0x157),              // 343

    SERV_MULTI_DEV_OTHER_DEV_ACCEPT(0x190), // 400
    SERV_MULTI_DEV_OTHER_DEV_REJECT(0x191), // 401


    SERV_TURN_OVERLOAD(0x19A),              // 410
    SERV_MIXER_ONE_KICKOUT(0x19B),          // 411
    SERV_MIXER_CSCF_CONGESTION(0x19C),      // 412
    SERV_CASTER_NOT_EXIST(0x19D),           // 413

    SERV_CALL_END_BY_FORCE(0x1F4),          // 500
    SERV_SVC_NODE_FAILOVER(0x1F5),          // 501

    /**
     * PSTN codes run 551 to 576, then 580 and 581, then 599; 577 to 579 and 582 to 598 return
     * null.
     */
    PSTN_HTTP_FAIL(0x227),                  // 551
    PSTN_MID_AUTH_FAIL(0x228),              // 552
    PSTN_MID_INVALID(0x229),                // 553
    PSTN_MID_ENCRYPT_FAIL(0x22A),           // 554
    PSTN_DB_QUERY_FAIL(0x22B),              // 555
    PSTN_NO_BALANCE(0x22C),                 // 556
    PSTN_UNALLOCATED_NUMBER(0x22D),         // 557
    PSTN_INVALID_NUMBER_FORMAT(0x22E),      // 558
    PSTN_UNAVAILABLE_SERVICE(0x22F),        // 559
    PSTN_ALREADY_IN_USE(0x230),             // 560
    PSTN_ALLOTTED_TIMEOUT(0x231),           // 561
    PSTN_NETWORK_OUT_OF_ORDER(0x232),       // 562
    PSTN_UNAVAILABLE_CARRIER(0x233),        // 563
    PSTN_BAD_USER(0x234),                   // 564
    PSTN_USER_BUSY(0x235),                  // 565
    PSTN_NO_USER_RESPONSE(0x236),           // 566
    PSTN_NO_ANSWER(0x237),                  // 567
    PSTN_SUBSCRIBER_ABSENT(0x238),          // 568
    PSTN_CALL_REJECT(0x239),                // 569
    PSTN_NUMBER_CHANGED(0x23A),             // 570
    PSTN_EXCHANGE_ROUTING_ERROR(0x23B),     // 571
    PSTN_ORIGINATOR_CANCEL(0x23C),          // 572
    PSTN_FACILITY_REJECTED(0x23D),          // 573
    PSTN_INCOMPATIBLE_DESTINATION(0x23E),   // 574
    PSTN_NORMAL_TEMPORARY_FAILURE(0x23F),   // 575
    PSTN_NORMAL_UNSPECIFIED(0x240),         // 576
    PSTN_SWITCH_CONGESTION_BY_CPS(0x244),   // 580
    PSTN_SWITCH_CONGESTION_BY_SESS(0x245),  // 581
    PSTN_ERROR_UNKNOWN(0x257),              // 599

    /**
     * fromId returns ERROR_UNKNOWN (600) only for id 600 itself.
     */
    ERROR_UNKNOWN(0x258);                   // 600

    /**
     * Integer value of each reason, set at declaration; it differs from ordinal() because the
     * codes are sparse.
     */
    public final int code;

    CallEndReason(int code) {
        this.code = code;
    }

    /**
     * Linear search over values(), which builds a new array on every call, so lookup cost grows
     * with the number of constants; callers must handle a null result.
     */
    public static CallEndReason fromId(int id) {
        for (CallEndReason state : CallEndReason.values())
            if (state.code == id)
                return state;

        return null;
    }
}
