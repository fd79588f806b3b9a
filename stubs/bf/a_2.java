// Stand-in for Firebase Performance (not served).
package bf;

import com.google.firebase.perf.util.Timer;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/** Firebase Performance's gauge collector under its merged name: a holds the readings taken, b() takes one. */
public abstract class a_2 {
    public static we.a_2 g;

    public final Queue<ef.e_2> a = new ConcurrentLinkedQueue<>();

    public abstract ef.e_2 b(Timer timer);
}
