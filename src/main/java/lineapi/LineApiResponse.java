/*
 * A result wrapper for API calls with final fields, pairing a ResponseCode with either a payload
 * or a LineApiError. success and failure are the intended factories: success reuses the shared
 * EMPTY instance for a null result, and failure always carries null data. Callers should test
 * isSuccess before calling getResponseData, which throws when the payload is null.
 */
package lineapi;

import com.linecorp.linesdk.LineApiError;

import java.util.NoSuchElementException;

@SuppressWarnings("unchecked")
public final class LineApiResponse<R> {
    /**
     * The shared success response with no data; the unchecked cast lets it be returned as any
     * LineApiResponse<T>.
     */
    public static final LineApiResponse<?> EMPTY = (LineApiResponse<Object>)new LineApiResponse<>(ResponseCode.SUCCESS, null, LineApiError.a0);

    public final LineApiError errorData;
    public final ResponseCode responseCode;
    public final R responseData;

    public LineApiResponse(final ResponseCode responseCode, final R responseData, final LineApiError errorData) {
        this.responseCode = responseCode;
        this.responseData = responseData;
        this.errorData = errorData;
    }

    public static <T> LineApiResponse<T> success(final T result) {
        return result == null ? (LineApiResponse<T>)EMPTY : new LineApiResponse<T>(ResponseCode.SUCCESS, result, LineApiError.a0);
    }

    public static <T> LineApiResponse<T> failure(final ResponseCode responseCode, final LineApiError errorData) {
        return new LineApiResponse<T>(responseCode, null, errorData);
    }

    /**
     * A successful response without data, such as EMPTY, also throws here, so isSuccess alone does
     * not guarantee that data is present.
     */
    public final R getResponseData() {
        if (this.responseData != null) {
            return this.responseData;
        }
        throw new NoSuchElementException("response data is null. Please check result by isSuccess before.");
    }

    /**
     * Depends only on the code; errorData is not consulted.
     */
    public final boolean isSuccess() {
        return this.responseCode == ResponseCode.SUCCESS;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || LineApiResponse.class != o.getClass()) {
            return false;
        }
        final LineApiResponse<?> lineApiResponse = (LineApiResponse<?>)o;
        // Compares the codes by identity, the data null-safely and errorData with equals.
        return this.responseCode == lineApiResponse.responseCode && ((this.responseData != null) ? this.responseData.equals(lineApiResponse.responseData) : (lineApiResponse.responseData == null)) && this.errorData.equals(lineApiResponse.errorData);
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier combination of code, data (0 when null) and error, which
        // keeps it consistent with equals.
        return ((this.responseCode.hashCode() * 31 + ((this.responseData != null) ? this.responseData.hashCode() : 0)) * 31) + this.errorData.hashCode();
    }

    @Override
    public final String toString() {
        return "LineApiResponse{errorData=" + this.errorData + ", responseCode=" + this.responseCode + ", responseData=" + this.responseData + '}';
    }
}
