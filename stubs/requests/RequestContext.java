// Stand-in for the maker's login SDK's internals (not available here): the access token an API call carries.
package requests;

public final class RequestContext {
    public final String accessToken;

    public RequestContext(String accessToken) {
        this.accessToken = accessToken;
    }
}
