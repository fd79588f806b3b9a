/*
 * Collects event parameters as string key/value pairs in one insertion-ordered map and sends them
 * as a single event. Callers first use the setters, each of which writes one key, then call
 * sendEvent or sendStoryEvent. sendEvent turns the integer event code into a name with
 * TsEventNames and hands that name and the same map to two loggers, an AppSettingsStore and a
 * MediaPickerHost, both fetched by key through MediaUtils. Nothing in this class removes entries,
 * so a second send from the same instance carries every value set earlier.
 */
package editor;

import android.content.Context;

import c3.ConfigFormatter;
import app.media.metrics.EnumLabels;
import app.aldatro.EntryTypeNames;
import app.aldatro.MediaUtils;
import app.plugin.AppSettingsStore;
import app.plugin.MediaPickerHost;
import app.tracking.TsEventNames;

import kotlin.jvm.internal.Intrinsics;

import com.linecorp.line.media.picker.param.MediaStoryData;

import java.util.LinkedHashMap;

public final class PickerTsLogger {
    public final Context context;
    /**
     * Keyed by parameter name. Putting a key again replaces its value but keeps its first
     * insertion position, so key order follows the first setter call for each key.
     */
    public final LinkedHashMap params;

    public PickerTsLogger(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.params = new LinkedHashMap<>();
    }

    /**
     * Count setters like this one write only when the count is positive; zero or a negative value
     * leaves any earlier entry for the key in place. Example: setTrimUse(3) stores "3" under
     * trimUse, while setTrimUse(0) writes nothing.
     */
    public final void setTrimUse(int useCount) {
        if (useCount > 0) {
            params.put("trimUse", String.valueOf(useCount));
        }

    }

    public final void setVideoCount(int count) {
        if (count > 0) {
            params.put("videoCount", String.valueOf(count));
        }

    }

    /**
     * Both loggers receive the same map instance and the same event name: the settings store
     * first, then the picker host.
     */
    public final void sendEvent(int tsEventName) {
        Intrinsics.checkNotNullParameter(tsEventName, "tsEventName");
        Context context = this.context;
        AppSettingsStore settingsStore = MediaUtils.getOrCreate(context, AppSettingsStore.KEY);
        LinkedHashMap params = this.params;
        String eventName = TsEventNames.toName(tsEventName);
        settingsStore.logEvent(eventName, params);
        MediaUtils.getOrCreate(context, MediaPickerHost.KEY).logEvent(eventName, params);
    }

    /**
     * Adds mediaLocation only when the data is non-null and its location is non-empty, then sends
     * event code 2 with whatever else the map already holds.
     */
    public final void sendStoryEvent(MediaStoryData mediaStoryData) {
        if (mediaStoryData != null) {
            String location = mediaStoryData.mediaLocation;
            if (location != null && location.length() != 0) {
                this.params.put("mediaLocation", location);
            }
        }

        this.sendEvent(2);
    }

    public final void setAvatarUse(int useCount) {
        if (useCount > 0) {
            params.put("avatarUse", String.valueOf(useCount));
        }

    }

    /**
     * Mode 7 is not written, and any earlier cameraMode entry stays; every other mode is stored
     * under the name ConfigFormatter gives it.
     */
    public final void setCameraMode(int mode) {
        Intrinsics.checkNotNullParameter(mode, "tsCameraMode");
        if (mode != 7) {
            this.params.put("cameraMode", ConfigFormatter.cameraModeName(mode));
        }
    }

    /**
     * Stores the target's label as is; a null target throws NullPointerException from the getValue
     * call.
     */
    public final void setClickTarget(ClickTarget clickTarget) {
        this.params.put("clickTarget", clickTarget.getValue());
    }

    public final void setCropUse(int useCount) {
        if (useCount > 0) {
            params.put("cropUse", String.valueOf(useCount));
        }

    }

    /**
     * Unlike the count setters, code-based setters such as this one always write, here mapping the
     * code to its label through EnumLabels.
     */
    public final void setDoActionLocation(int tsMediaDoActionLocation) {
        Intrinsics.checkNotNullParameter(tsMediaDoActionLocation, "doActionLocation");
        params.put("doActionLocation", EnumLabels.doActionLocationName(tsMediaDoActionLocation));
    }

    public final void setDoodleUse(int useCount) {
        if (useCount > 0) {
            params.put("doodleUse", String.valueOf(useCount));
        }

    }

    public final void setEditCount(int count) {
        if (count > 0) {
            params.put("editCount", String.valueOf(count));
        }

    }

    public final void setEditImageCount(int count) {
        if (count > 0) {
            params.put("editImageCount", String.valueOf(count));
        }

    }

    public final void setEditVideoCount(int count) {
        if (count > 0) {
            params.put("editVideoCount", String.valueOf(count));
        }

    }

    /**
     * Always overwrites entryType with the name EntryTypeNames gives for the code.
     */
    public final void setEntryType(int entryType) {
        Intrinsics.checkNotNullParameter(entryType, "entryType");
        params.put("entryType", EntryTypeNames.toName(entryType));
    }

    /**
     * String setters like this one store the given value directly under their key, replacing any
     * earlier value.
     */
    public final void setFilterId(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        params.put("filterId", value);
    }

    public final void setFilterUse(int useCount) {
        if (useCount > 0) {
            params.put("filterUse", String.valueOf(useCount));
        }

    }

    public final void setHighlightSuggest(int count) {
        if (count > 0) {
            params.put("highlightSuggest", String.valueOf(count));
        }

    }

    public final void setHighlightUse(int count) {
        if (count > 0) {
            params.put("highlightUse", String.valueOf(count));
        }

    }

    public final void setImageCount(int count) {
        if (count > 0) {
            params.put("imageCount", String.valueOf(count));
        }

    }

    public final void setBlurUse(int useCount) {
        if (useCount > 0) {
            params.put("blurUse", String.valueOf(useCount));
        }

    }

    /**
     * Labels the code through MediaTypeNames; the entry is written whatever the code is.
     */
    public final void setMediaType(int tsMediaType) {
        Intrinsics.checkNotNullParameter(tsMediaType, "mediaType");
        this.params.put("mediaType", MediaTypeNames.mediaTypeName(tsMediaType));
    }

    public final void setMirrorUse(int useCount) {
        if (useCount > 0) {
            params.put("mirrorUse", String.valueOf(useCount));
        }

    }

    public final void setMuteUse(int useCount) {
        if (useCount > 0) {
            params.put("muteUse", String.valueOf(useCount));
        }

    }

    public final void setPinchUse(int useCount) {
        if (useCount > 0) {
            params.put("pinchUse", String.valueOf(useCount));
        }

    }

    public final void setRotateUse(int useCount) {
        if (useCount > 0) {
            params.put("rotateUse", String.valueOf(useCount));
        }

    }

    public final void setStickerId(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        params.put("stickerId", value);
    }

    public final void setStickerUse(int useCount) {
        if (useCount > 0) {
            params.put("stickerUse", String.valueOf(useCount));
        }

    }

    public final void setTextUse(int useCount) {
        if (useCount > 0) {
            params.put("textUse", String.valueOf(useCount));
        }

    }

    public final void setThemeId(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        params.put("themeId", value);
    }

    public final void setTotalCount(int count) {
        if (count > 0) {
            params.put("totalCount", String.valueOf(count));
        }

    }

    public final void setGifCount(int count) {
        if (count > 0) {
            params.put("gifCount", String.valueOf(count));
        }

    }

    public final void setHighlightChanged(int count) {
        if (count > 0) {
            params.put("highlightChanged", String.valueOf(count));
        }

    }

    /**
     * speed is handled as a count, so only positive values are written.
     */
    public final void setSpeed(int count) {
        if (count > 0) {
            params.put("speed", String.valueOf(count));
        }

    }

    /**
     * The only numeric setter without a positive check: 0 and negative values are stored too, so
     * -1 becomes "-1".
     */
    public final void setSourceType(int sourceType) {
        params.put("sourceType", String.valueOf(sourceType));
    }
}
