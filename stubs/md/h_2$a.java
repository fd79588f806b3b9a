// Stand-in for Firebase common's executors (not served).
package md;

/** The task of a future h_2, which this$0 is. */
public class h_2$a implements h_2.b_2 {
    public final h_2 this$0;

    public h_2$a(h_2 future) {
        this.this$0 = future;
    }
}
