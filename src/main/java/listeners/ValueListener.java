package listeners;

/** Supplies one value when asked. */
public interface ValueListener {
    Object getMinimumFlingVelocity();
}
