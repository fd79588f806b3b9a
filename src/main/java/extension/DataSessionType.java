package extension;

/**
 * The data session's event types by their codes 1 to 5, 1 being a type the engine does not know;
 * toCode gives the engine's value for a code (0 to 3 for the known ones).
 */
public final class DataSessionType {
    private DataSessionType() {
    }

    public static int toCode(int type) {
        return type == 1 ? -1 : type - 2;
    }
}
