/*
 * Wraps class-checked Bundle lookups under fixed keys, plus one StaticLayout.Builder setter, so
 * callers can fetch each value through a named method. The typed getSerializable and getParcelable
 * return null when the key is absent or its value is not of the requested class.
 */
package app.bundle;

import android.graphics.text.LineBreakConfig;
import android.net.Uri;
import android.os.Bundle;
import android.text.StaticLayout;

import java.io.File;
import java.io.Serializable;

public final class BundleFileReaders {
    public static void setLineBreakConfig(StaticLayout.Builder builder, LineBreakConfig config) {
        builder.setLineBreakConfig(config);
    }

    public static Serializable readTempFile(Bundle bundle) {
        return bundle.getSerializable("bundleKeyTempFile", File.class);
    }

    public static Object readSelectedItemsUri(Bundle bundle) {
        return bundle.getParcelable("KEY_SELECTED_ITEMS_FILE_URI", Uri.class);
    }

    public static Serializable readEffectColorMap(Bundle bundle) {
        // Serializable.class puts no further type constraint on the value under this key.
        return bundle.getSerializable("mapOfEffectTypeToColorResources", Serializable.class);
    }
}
