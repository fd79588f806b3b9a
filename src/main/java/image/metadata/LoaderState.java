package image.metadata;

/** Whether a cursor loader was stopped; its owner marks it once when the picker is released. */
public final class LoaderState {
    public boolean stopped;
}
