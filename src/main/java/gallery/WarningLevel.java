package gallery;

/** The picker's warning level; parcelled by name. */
public enum WarningLevel {
    WARNING
}
