package y5;

/** WorkManager's constraint listener under its merged name: a() hears a new state. */
public interface a_2 {
    void a(Object state);
}
