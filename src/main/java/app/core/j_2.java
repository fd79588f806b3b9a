package app.core;

/** The lifecycle observer, chosen by kind, that hooks a back press dispatcher to its activity. */
public final class j_2 {
    public final Object dispatcher;
    public final int kind;
    public final Object host;

    public j_2(Object dispatcher, int kind, Object host) {
        this.dispatcher = dispatcher;
        this.kind = kind;
        this.host = host;
    }
}
