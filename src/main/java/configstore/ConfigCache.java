package configstore;

import com.google.android.gms.tasks.Task;

/** The config values in memory, read from their file once. */
public final class ConfigCache {
    public final ConfigFileStore fileStore;
    public Task cachedTask;

    public ConfigCache(ConfigFileStore fileStore) {
        this.fileStore = fileStore;
    }
}
