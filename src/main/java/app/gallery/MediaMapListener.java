package app.gallery;

import java.util.LinkedHashMap;

/**
 * This interface defines a listener that receives a LinkedHashMap.
 */
public interface MediaMapListener {

    /**
     * The map is raw, so its key and value types are unchecked.
     */
    void onMapUpdated(LinkedHashMap map);
}
