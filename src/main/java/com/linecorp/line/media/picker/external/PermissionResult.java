/*
 * Carries the request code of a finished permission request to its waiting emitter.
 */
package com.linecorp.line.media.picker.external;

public class PermissionResult {
    public final int requestCode;

    public PermissionResult(int requestCode, String[] s, int[] ints) {
        this.requestCode = requestCode;
    }
}
