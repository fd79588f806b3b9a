/*
 * Declares one fetch that takes a map, a success callback, an error logger and a continuation.
 */
package firebase.sessions.remote;

import java.util.Map;

public interface RemoteConfigFetcher {
    Object fetchRemoteConfigs(Map map, FetchSuccessCallback successCallback, FetchErrorLogger fetchErrorLogger, FetchContinuation continuation);
}
