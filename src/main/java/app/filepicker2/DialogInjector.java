/*
 * The generated component must implement this, because HiltPickerFragment casts to it to inject a
 * PickerConfirmDialog.
 */
package app.filepicker2;

public interface DialogInjector {
    void injectPickerConfirmDialog(PickerConfirmDialog dialog);
}
