package app.tracking;

/** The picker's event log events (1 an edit, 2 a story edit) under the name they are sent with: their code. */
public final class TsEventNames {
    private TsEventNames() {
    }

    public static String toName(int event) {
        return String.valueOf(event);
    }
}
