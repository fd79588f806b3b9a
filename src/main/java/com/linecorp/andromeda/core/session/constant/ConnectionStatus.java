/*
 * Maps integer connection status codes to constants; fromId returns UNKNOWN, never null, for an
 * unmatched id.
 */
package com.linecorp.andromeda.core.session.constant;

public enum ConnectionStatus {
    CONNECTED(0x00),
    DISCONNECTED(0x01),
    KICKED_OUT(0x02),
    NO_MEDIA(0x03),

    /**
     * Its code -1 also matches directly, so fromId(-1) and fromId(9) both return UNKNOWN.
     */
    UNKNOWN(-1);

    public final int code;

    ConnectionStatus(int code) {
        this.code = code;
    }

    public static ConnectionStatus fromId(int id) {
        for (ConnectionStatus status : ConnectionStatus.values())
            if (status.code == id)
                return status;

        return UNKNOWN;
    }

}
