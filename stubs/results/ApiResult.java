// Stand-in for the maker's login SDK's internals (not available here): an API call's result, its body or its error.
package results;

import com.linecorp.linesdk.LineApiError;

public final class ApiResult {
    public final ErrorCode code;
    public final Object body;
    public final LineApiError error;

    private ApiResult(ErrorCode code, Object body, LineApiError error) {
        this.code = code;
        this.body = body;
        this.error = error;
    }

    public static ApiResult success(Object body) {
        return new ApiResult(ErrorCode.SUCCESS, body, null);
    }

    public static ApiResult failure(ErrorCode code, LineApiError error) {
        return new ApiResult(code, null, error);
    }
}
