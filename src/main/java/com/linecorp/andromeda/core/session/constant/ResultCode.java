/*
 * Maps integer result codes to constants; fromId returns the matching constant, or null for any
 * unlisted id.
 */
package com.linecorp.andromeda.core.session.constant;

public enum ResultCode {
    SUCCESS(0),

    /**
     * Core errors sit at 101–107, 501–503, 1001 and 2001–2002; ids between them, such as 108 or
     * 504, return null.
     */
    CORE_ERROR_WRONG_PARAM(101),
    CORE_ERROR_NOT_INITIALIZED(102),
    CORE_ERROR_STATE(103),
    CORE_ERROR_NOT_SUPPORT(104),
    CORE_ERROR_PEER_APP_OLD(105),
    CORE_ERROR_PEER_NOT_SUPPORT(106),
    CORE_ERROR_NOT_FOUND_RESOURCE(107),
    CORE_ERROR_FAIL_ADD_RESOURCE(501),
    CORE_ERROR_FAIL_SET_AUD_ROUTE(502),
    CORE_ERROR_FAIL_VID_CALL_INTEROPERATION(503),

    CORE_ERROR_EXCEPTION_INFO(1001),
    CORE_ERROR_INTERNAL(2001),
    CORE_ERROR_RESERVED(2002),

    /**
     * Codes above 10000 carry the ANDROMEDA prefix, apart from the CORE codes above.
     */
    ANDROMEDA_ERROR_INVALID_SESSION_HANDLE(10001),
    ANDROMEDA_ERROR_ILLEGAL_STATE(10002),
    ANDROMEDA_ERROR_INVALID_PARAMETER(10003),
    ANDROMEDA_ERROR_RESERVED(10004);

    public final int code;

    ResultCode(int code) {
        this.code = code;
    }

    public static ResultCode fromId(int id) {
        for (ResultCode state : ResultCode.values())
            if (state.code == id)
                return state;

        return null;
    }
}
