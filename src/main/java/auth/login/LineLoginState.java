/*
 * Models the three outcomes of a login attempt as value types. Cancel is a singleton, Error wraps
 * a LineApiError that may be null, and Success carries an access token. Each defines equals,
 * hashCode and toString over its own fields. Two states are equal only when they are the same kind
 * with equal contents.
 */
package auth.login;

import kotlin.jvm.internal.Intrinsics;

import com.linecorp.linesdk.LineApiError;

public abstract class LineLoginState {

    /**
     * Cancel has no fields, so all Cancel objects equal each other and share one fixed hash code.
     * LineLoginContract always returns INSTANCE.
     */
    public static final class Cancel extends LineLoginState {
        public static final Cancel INSTANCE = new Cancel();

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            return other instanceof Cancel;
        }

        public final int hashCode() {
            return -1261221213;
        }

        public final String toString() {
            return "Cancel";
        }
    }

    public static final class Error extends LineLoginState {
        public final LineApiError lineApiError;

        public Error(LineApiError lineApiError) {
            this.lineApiError = lineApiError;
        }

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Error)) {
                return false;
            }
            return Intrinsics.areEqual(this.lineApiError, ((Error) other).lineApiError);
        }

        /**
         * A null error hashes to 0. This matches equals, which treats two null errors as equal.
         */
        public final int hashCode() {
            LineApiError lineApiError = this.lineApiError;
            if (lineApiError == null) {
                return 0;
            }
            return lineApiError.hashCode();
        }

        public final String toString() {
            return "Error(lineApiError=" + this.lineApiError + ")";
        }
    }

    public static final class Success extends LineLoginState {
        /**
         * LineLoginContract passes an empty string instead of null when no token exists. hashCode
         * here needs a non-null value.
         */
        public final String accessToken;

        public Success(String accessToken) {
            this.accessToken = accessToken;
        }

        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Success)) {
                return false;
            }
            return Intrinsics.areEqual(this.accessToken, ((Success) other).accessToken);
        }

        public final int hashCode() {
            return this.accessToken.hashCode();
        }

        public final String toString() {
            return new StringBuilder("Success(accessToken=").append(this.accessToken).append(")").toString();
        }
    }
}
