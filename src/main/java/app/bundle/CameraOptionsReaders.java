/*
 * Reads camera start options and an effect color map from a Bundle; each lookup yields null when
 * the key is absent or holds a value of another class.
 */
package app.bundle;

import android.os.Bundle;

import app.media.external.CameraOptions;

import java.io.Serializable;

public final class CameraOptionsReaders {
    public static Serializable readStartCameraOptions(Bundle bundle) {
        return bundle.getSerializable("bundleKeyStartCameraOptions", CameraOptions.class);
    }

    public static Serializable readColorResourceMap(Bundle bundle) {
        // Serializable.class lets any Serializable value through.
        return bundle.getSerializable("mapOfEffectTypeToColorResourceMap", Serializable.class);
    }
}
