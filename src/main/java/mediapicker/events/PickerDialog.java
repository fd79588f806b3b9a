/*
 * Abstract PermissionSet subtype with no members. ActivityResultHandler casts its code 0 owner to
 * this type.
 */
package mediapicker.events;

import app.permission.PermissionSet;

public abstract class PickerDialog extends PermissionSet {

}
