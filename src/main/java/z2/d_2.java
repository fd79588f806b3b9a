package z2;

/** androidx.core's ComponentActivity under its merged name: X its lifecycle, to which a() adds an observer. */
public class d_2 {
    public Observers X;

    public interface Observers {
        void a(Object observer);
    }
}
