// Stand-in for Google's datatransport (Firebase's event transport, not served): its SQLite event store, c0 the default encoding, Y the clock of its metrics uploads, a_2 a
// function run on a database or a query's cursor.
package z7;

public final class o_2 {
    public static final p7.c_2 c0 = new p7.c_2("proto");

    /** A clock: a() is the time now in milliseconds. */
    public interface Clock {
        long a();
    }

    public final Clock Y = System::currentTimeMillis;

    public interface a_2 {
        Object apply(Object value);
    }
}
