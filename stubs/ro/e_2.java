// Stand-in for the maker's login SDK's internals (not available here): h the parser of an empty
// response body.
package ro;

public final class e_2 {
    public static final i_2.a_2 h = new i_2.a_2();
}
