package d6;

/** WorkManager's worker wrapper under its merged name: X its result future, a0 its worker, whose b() starts the work. */
public class y_2 {
    public e6.a_2 X;
    public Worker a0;

    public interface Worker {
        Object b();
    }
}
