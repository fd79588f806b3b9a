package androidx.datastore.preferences.protobuf;

/**
 * Names of the usage-analytics log types kept as ints: 1 EVENT, 2 ANONYMOUS (the delivery queues
 * of the same names).
 */
public final class t_2 {

    public static String e(int logType) {
        switch (logType) {
            case 1:
                return "EVENT";
            case 2:
                return "ANONYMOUS";
            default:
                throw null;
        }
    }

    public static String i(int logType) {
        return logType == 0 ? "null" : e(logType);
    }
}
