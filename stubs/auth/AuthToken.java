// Stand-in for the maker's login SDK (not available here): the access token an API call carries.
package auth;

public final class AuthToken {
    public final String accessToken;

    public AuthToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
