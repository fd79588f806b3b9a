package s5;

/** A holder of one value, X, that is read when it is needed. */
public class k_2 {
    public Object X;
}
