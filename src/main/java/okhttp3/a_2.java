/*
 * Abstract class with one shared anonymous instance and an empty nested interface.
 */
package okhttp3;

public abstract class a_2 {

    public static final a_2 a = new a_2() {
    };

    public interface b_2 {
    }
}
