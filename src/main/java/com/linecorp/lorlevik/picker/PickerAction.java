/*
 * Maps each picker action to the permission it needs. Both capture actions need the camera, and
 * both document-opening actions need storage read access.
 */
package com.linecorp.lorlevik.picker;

import permission.PermissionType;

public enum PickerAction {
    CAPTURE_IMAGE(PermissionType.CAMERA),
    CAPTURE_VIDEO(PermissionType.CAMERA),
    OPEN_DOCUMENT(PermissionType.READ_STORAGE),
    OPEN_MULTIPLE_DOCUMENT(PermissionType.READ_STORAGE);

    private final PermissionType permission;

    PickerAction(PermissionType permission) {
        this.permission = permission;
    }

    public final PermissionType getPermission() {
        return permission;
    }
}
