/*
 * Caches configuration values in a name-keyed map and guards reads with the instance lock. The
 * asset-only-updates query writes false into the map while the loaded flag is unset, then reads
 * the entry back.
 */
package app.assetpack;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class UpdateConfigCache {
    public final HashMap values;
    public final AtomicBoolean loaded;

    public UpdateConfigCache() {
        this.values = new HashMap();
        this.loaded = new AtomicBoolean(false);
    }

    public final boolean isAssetOnlyUpdates() {
        synchronized (this) {
            // Falls back to the default until the values have been loaded
            if (!this.loaded.get()) {
                synchronized (this) {
                    this.values.put("assetOnlyUpdates", Boolean.FALSE);
                }
            }
            Object value = this.values.get("assetOnlyUpdates");
            // A missing key, or a value that is not a Boolean, reads as false.
            if (!(value instanceof Boolean)) {
                return false;
            }
            return ((Boolean) value).booleanValue();
        }
    }
}
