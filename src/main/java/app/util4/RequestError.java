/*
 * Models why a request failed as one of two kinds. One is an HTTP response with its code, body
 * text and a client-error flag. The other is a network failure with no details. HttpError compares
 * and hashes on all three fields and treats a null responseString as a value of its own. Any two
 * NetworkError objects are equal, and INSTANCE is the shared one.
 */
package app.util4;

import kotlin.jvm.internal.Intrinsics;


public interface RequestError {

    public static final class HttpError implements RequestError {
        /**
         * Set by the caller independently of responseCode; nothing here derives it from the code.
         */
        public final boolean isClientError;
        public final int responseCode;
        public final String responseString;

        public HttpError(int responseCode, String responseString, boolean isClientError) {
            this.isClientError = isClientError;
            this.responseCode = responseCode;
            this.responseString = responseString;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof HttpError)) {
                return false;
            }
            HttpError httpError = (HttpError) obj;
            // All three fields must match. The body is compared with areEqual, so two null bodies
            // count as equal.
            if (this.isClientError != httpError.isClientError || this.responseCode != httpError.responseCode || !Intrinsics.areEqual(this.responseString, httpError.responseString)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Mixed as (flagHash*31 + code)*31 + bodyHash. For example, false, 404 and a null body
            // give (1237*31 + 404)*31 = 1201281.
            int hashMix = (Integer.hashCode(this.responseCode) + Boolean.hashCode(this.isClientError) * 31) * 31;
            String str = this.responseString;
            return hashMix + (str == null ? 0 : str.hashCode());
        }

        @Override
        public String toString() {
            return "HttpError(isClientError=" + this.isClientError + ", responseCode=" + this.responseCode + ", responseString=" + this.responseString + ")";
        }
    }

    public static final class NetworkError implements RequestError {
        public static final NetworkError INSTANCE = new NetworkError();

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Any NetworkError counts as equal, so a separately constructed one still matches
            // INSTANCE.
            if (obj instanceof NetworkError) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // A fixed hash stays consistent with equals, which treats all instances as one value.
            return 1180068448;
        }

        @Override
        public String toString() {
            return "NetworkError";
        }
    }
}
