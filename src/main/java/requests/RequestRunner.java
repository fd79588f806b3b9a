package requests;

import auth.AuthToken;

/** Runs API calls that need the access token. */
public final class RequestRunner {
    private RequestRunner() {
    }

    /** One call made with the token. */
    public interface Call {
        mo.b_2 call(AuthToken token);
    }
}
