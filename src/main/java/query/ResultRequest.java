package query;

/**
 * What a connection's session reported for a request (a data session's answer): its code and data,
 * which the connection's processResult turns into the result handed on.
 */
public final class ResultRequest {
    public final int code;
    public final Object data;

    public ResultRequest(int code, Object data) {
        this.code = code;
        this.data = data;
    }
}
