// Stand-in for the maker's login SDK's internals (not available here): its talk API client over the
// API configuration, and a call that needs the access token.
package api;

import endpoints.ApiConfig;
import requests.RequestContext;
import results.ApiResult;

public final class ApiClient {
    public final ApiConfig config;

    public ApiClient(ApiConfig config) {
        this.config = config;
    }

    public interface Callback {
        ApiResult sendMessage(RequestContext requestContext);
    }
}
