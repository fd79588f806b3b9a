// Stand-in for the maker's login SDK's internals (not available here): an API call's response, its body or its error.
package mo;

public final class b_2 {
    public final Object body;
    public final String error;

    public b_2(Object body, String error) {
        this.body = body;
        this.error = error;
    }
}
