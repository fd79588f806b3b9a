package configstore;

import android.content.Context;

/** The file in the app's files directory that holds one set of config values. */
public final class ConfigFileStore {
    public final Context context;
    public final String fileName;

    public ConfigFileStore(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }
}
