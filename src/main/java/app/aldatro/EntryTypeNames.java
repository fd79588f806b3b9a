package app.aldatro;

/** The entry types of the picker's event log (1 the camera, else the caller's camera mode) as it sends them: their code. */
public final class EntryTypeNames {
    private EntryTypeNames() {
    }

    public static String toName(int entryType) {
        return String.valueOf(entryType);
    }
}
