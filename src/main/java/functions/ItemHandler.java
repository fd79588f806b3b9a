package functions;

/** Takes each item. */
public interface ItemHandler {
    void accept(Object item);
}
