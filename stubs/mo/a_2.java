// Stand-in for the maker's login SDK's internals (not available here): a sort order of its friends API, X its name in the query.
package mo;

public final class a_2 {
    public final String X;

    public a_2(String name) {
        this.X = name;
    }
}
