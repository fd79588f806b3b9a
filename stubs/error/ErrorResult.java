// Stand-in for the maker's login SDK (not available here): the error an open-chat creation
// screen returns in its result.
package error;

public final class ErrorResult {
    public final String errorData;

    public ErrorResult(String errorData) {
        this.errorData = errorData;
    }
}
