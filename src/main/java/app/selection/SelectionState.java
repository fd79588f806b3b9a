/*
 * Contract for a selection holder: its layout, a map keyed by Long, the last position, an active
 * flag and lifecycle calls.
 */
package app.selection;

import java.util.Map;

public interface SelectionState {
    c_2 getLayout();

    Map<Long, d_2> getSelectionMap();

    long getLastPosition();

    boolean isActive();

    void clearSelection();

    void reset();

    void stop();

    void updateSelection();
}
