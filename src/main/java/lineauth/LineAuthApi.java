package lineauth;

import authapi.AuthApiClient;

import tokens.StoredAccessToken;
import tokens.TokenCache;

/** The login API as the app calls it: the API client and the stored token. */
public final class LineAuthApi {
    public final AuthApiClient authApiClient;
    public final TokenCache tokenCache;

    public LineAuthApi(AuthApiClient authApiClient, TokenCache tokenCache) {
        this.authApiClient = authApiClient;
        this.tokenCache = tokenCache;
    }

    /** A call made with the stored access token. */
    public interface TokenCall {
        mo.b_2 requestAccessToken(StoredAccessToken storedToken);
    }
}
