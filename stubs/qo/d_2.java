// Stand-in for the maker's login SDK's internals (not available here): the access token an API call carries,
// d the refresh token that comes with it.
package qo;

public final class d_2 {
    public final String accessToken;
    public String d;

    public d_2(String accessToken) {
        this.accessToken = accessToken;
    }
}
