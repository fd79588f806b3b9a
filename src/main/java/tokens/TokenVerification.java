package tokens;

import com.linecorp.linesdk.o_2;

import java.util.List;

/** What the verify call says of an access token: its remaining lifetime and its scopes. */
public final class TokenVerification {
    public final long expiresInMillis;
    public final List<o_2> scopes;

    public TokenVerification(long expiresInMillis, List<o_2> scopes) {
        this.expiresInMillis = expiresInMillis;
        this.scopes = scopes;
    }
}
