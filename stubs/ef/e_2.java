// Stand-in for Firebase Performance (not served).
package ef;

/** One gauge reading of Firebase Performance under its merged name: when it was taken and its value. */
public final class e_2 {
    public final long timeMicros;
    public final long value;

    public e_2(long timeMicros, long value) {
        this.timeMicros = timeMicros;
        this.value = value;
    }
}
