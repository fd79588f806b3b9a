// Stand-in for the maker's login SDK's internals (not available here): the access token an API call carries.
package qo;

public final class d_2 {
    public final String accessToken;

    public d_2(String accessToken) {
        this.accessToken = accessToken;
    }
}
