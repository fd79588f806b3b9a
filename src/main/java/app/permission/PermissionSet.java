/*
 * Groups permission-name arrays, each a media-read or external-storage set with or without CAMERA,
 * and declares two abstract operations for subclasses. In RelaunchPermissionRequest,
 * checkOrRequest reports whether all permissions were already held, and launch releases its result
 * launcher.
 */
package app.permission;

import android.annotation.SuppressLint;

public abstract class PermissionSet {

    /**
     * The READ_MEDIA names exist only on newer platform levels, so the lint warning for inlined
     * API constants is suppressed.
     */
    @SuppressLint("InlinedApi")
    public static final String[] MEDIA_PERMISSIONS = new String[]{
            "android.permission.READ_MEDIA_IMAGES",
            "android.permission.READ_MEDIA_VIDEO"
    };

    public static final String[] STORAGE_PERMISSIONS = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    /**
     * A read-only variant with no write permission.
     */
    public static final String[] READ_STORAGE_PERMISSIONS = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE"
    };

    @SuppressLint("InlinedApi")
    public static final String[] MEDIA_CAMERA_PERMISSIONS = new String[]{
            "android.permission.READ_MEDIA_IMAGES",
            "android.permission.READ_MEDIA_VIDEO",
            "android.permission.CAMERA"
    };

    public static final String[] STORAGE_CAMERA_PERMISSIONS = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA"
    };

    public static final String[] READ_STORAGE_CAMERA_PERMISSIONS = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.CAMERA"
    };

    public abstract boolean checkOrRequest();

    public abstract void launch();

}
