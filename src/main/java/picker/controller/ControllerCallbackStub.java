/*
 * Declares no members; the picker controller registers and removes instances as settings-store
 * listeners.
 */
package picker.controller;

import app.plugin.AppSettingsStore;

public final class ControllerCallbackStub implements AppSettingsStore.Listener {
}
