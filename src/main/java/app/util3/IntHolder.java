/*
 * A mutable box for one int, which starts at 0 when no value is given.
 */
package app.util3;

public final class IntHolder {
    public int value;

    public IntHolder(int value) {
        this.value = value;
    }

    public IntHolder() {
    }
}
