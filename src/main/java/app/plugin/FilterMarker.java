/*
 * Marker type with no members, used as the callback parameter type of
 * MediaPickerHost.requestPicker.
 */
package app.plugin;

public interface FilterMarker {
}
