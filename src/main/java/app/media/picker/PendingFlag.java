/*
 * Holds one mutable boolean; PickerSession creates one per session.
 */
package app.media.picker;

public final class PendingFlag {
    public boolean pending;
}
