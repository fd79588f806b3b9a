/*
 * Reads the FilterRawData stored under the key name of
 * TranscodingExtraKey.KEY_YUKI_FILTER_RAW_DATA. It also builds a PackageManager.ResolveInfoFlags
 * from the fixed value 65536.
 */
package media.transcoding;

import android.content.pm.PackageManager;
import android.os.Bundle;

import gallery.FilterRawData;

import java.io.Serializable;

public final class YukiFilterBundles {

    public static PackageManager.ResolveInfoFlags createResolveInfoFlags() {
        return PackageManager.ResolveInfoFlags.of(65536L);
    }

    public static FilterRawData getYukiFilterRawData(Bundle bundle) {
        return bundle.getSerializable("KEY_YUKI_FILTER_RAW_DATA", FilterRawData.class);
    }
}
