package app.util;

import app.diagnostics.Logger2;
import app.plugin.AppSettingsStore;

/**
 * The editor's debug log receiver: while a detail page is open with debug on, the host's log
 * lines go to the app's log.
 */
public final class ColorNameResolver implements AppSettingsStore.LogCallback {
    @Override
    public void onLog(String message) {
        Logger2.debug("DecorationEditControl", message);
    }
}
