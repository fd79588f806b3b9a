// Stand-in for the maker's login SDK (not available here): how a sign-in or API call ended.
package com.linecorp.linesdk;

public enum LineApiResponseCode {
    SUCCESS,
    CANCEL,
    SERVER_ERROR,
    NETWORK_ERROR,
    AUTHENTICATION_AGENT_ERROR,
    INTERNAL_ERROR
}
