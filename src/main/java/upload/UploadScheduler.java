package upload;

/** Schedules the uploads of stored events; cleans the store of what has expired. */
public final class UploadScheduler {
    /** The event store it uploads from. */
    public interface Store {
        int cleanUp();
    }

    public final Store store;

    public UploadScheduler(Store store) {
        this.store = store;
    }
}
