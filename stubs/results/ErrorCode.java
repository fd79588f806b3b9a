// Stand-in for the maker's login SDK's internals (not available here): an API call's result code.
package results;

public enum ErrorCode {
    SUCCESS,
    INTERNAL_ERROR
}
