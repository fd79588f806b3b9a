package app.media5;

/**
 * What a save does when the target folder is taken: the default writes into the app's folder
 * (names inside it are made unique by the writer); renaming picks a new numbered folder.
 */
public final class ConflictStrategy {
    public static final ConflictStrategy Default = new ConflictStrategy(new ConflictResolution.OverwriteResolution());

    public final ConflictResolution resolution;

    public ConflictStrategy(ConflictResolution resolution) {
        this.resolution = resolution;
    }

    public abstract static class ConflictResolution {
        public static final class OverwriteResolution extends ConflictResolution {
        }

        public static final class RenameResolution extends ConflictResolution {
        }
    }
}
