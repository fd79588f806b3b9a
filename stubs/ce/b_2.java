// Stand-in for Firebase's encoders (not served): the exception of an object that can't be encoded.
package ce;

public final class b_2 extends Exception {
    public b_2(String message) {
        super(message);
    }
}
