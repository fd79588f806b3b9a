/*
 * Declares the listener through which a player reports state values, config changes and metadata
 * items.
 */
package player;

import metadata.MetadataItem;

/** What a player tells its listeners. */
public final class PlayerEvents {
    private PlayerEvents() {
    }

    public interface Listener {
        void onStateValueChanged(Object state);

        void onConfigChanged(Object config);

        void onMetadata(MetadataItem item);
    }
}
