/*
 * Shared state for the sticker picker's two loaders: the long-keyed sticker map, the string-keyed
 * melderel map, the id lists used to spot changes, the result callback and a count of loads still
 * pending. The result handlers read and replace these public fields directly.
 */
package app.sticker;

import androidx.fragment.app.FragmentActivity;
import kotlin.Unit;
import app.aldatro.MediaUtils;
import app.plugin.AppSettingsStore;
import app.plugin.MediaPickerHost;
import sticker.model.LineStickerPackage;
import sticker.model.MelderelPackage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.jvm.internal.Intrinsics;

public final class StickerViewModel {
    public final kotlin.jvm.functions.Function2<Map<?, ?>, Map<?, ?>, Unit> onResult;
    public List<Long> stickerIds;
    public final GalleryStickerCatalog stickerLoader;
    public Map<Long, LineStickerPackage> stickerMap;
    public Map<String, MelderelPackage> stickerPackageMap;
    /**
     * Starts at 2, one per loader; the handler that brings it to 0 calls onResult.
     */
    public final AtomicInteger pendingLoads = new AtomicInteger(2);
    /**
     * Starts empty so the first melderel result seeds it.
     */
    public List<String> lineMelderelIds = new ArrayList<>();

    public StickerViewModel(FragmentActivity context, StickerTabSelector callback) {
        this.onResult = callback;
        AppSettingsStore.PreferenceStoreKey preferenceStoreKey = AppSettingsStore.KEY;
        boolean z = false;
        String string = MediaUtils.getOrCreate(context, preferenceStoreKey).getCountryCode();
        if (string != null && string.length() != 0) {
            z = true;
        }
        if (z) {
            // The flag ends true only when a country code is set, differs from Korea's, and the
            // host reports no font support. For example, "US" without font support gives true, and
            // "KR" gives false.
            z = !Intrinsics.areEqual(Locale.KOREA.getCountry(), MediaUtils.getOrCreate(context, preferenceStoreKey).getCountryCode())
                    && !MediaUtils.getOrCreate(context, MediaPickerHost.KEY).isFontSupported();
        }
        // The flag is used only to build GalleryStickerCatalog.
        this.stickerLoader = new GalleryStickerCatalog(context, z);
        this.stickerMap = new LinkedHashMap<>();
        this.stickerPackageMap = new LinkedHashMap<>();
        this.stickerIds = new ArrayList<>();
    }
}
