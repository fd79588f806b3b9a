package app.util;

import android.app.Activity;

import app.media.picker.PickerSession;

import com.google.android.gms.internal.measurement.d1_2;
import com.linecorp.line.media.editor.decoration.EffectType2;
import com.linecorp.line.media.editor.decoration.effect.EffectedMaskingRect;
import com.linecorp.line.media.editor.decoration.valrarel.ValraRelDecoration;

import editor.PickerTsLogger;

/**
 * The mosaic/blur screen's logging: a logger filled with the picker's location and entry type,
 * and, when the screen is done, the blur areas the edit added.
 */
public final class ToolbarController {
    public final Activity activity;
    public final PickerSession mediaSession;

    public ToolbarController(Activity activity, PickerSession mediaSession) {
        this.activity = activity;
        this.mediaSession = mediaSession;
    }

    public final PickerTsLogger createLogger() {
        PickerTsLogger logger = new PickerTsLogger(activity);
        logger.params.put("mediaLocation", d1_2.w(mediaSession));
        logger.setEntryType(d1_2.s(mediaSession));
        logger.setMediaType(2);
        return logger;
    }

    /** Logs the blur areas the edited decoration holds beyond those of the one it started from. */
    public final void updateDecoration(ValraRelDecoration edited, ValraRelDecoration original) {
        if (edited == null) {
            return;
        }
        PickerTsLogger logger = createLogger();
        logger.setBlurUse(countBlur(edited) - countBlur(original));
        logger.sendStoryEvent(mediaSession.requestParams.storyData);
    }

    private static int countBlur(ValraRelDecoration decoration) {
        int count = 0;
        if (decoration != null) {
            for (EffectedMaskingRect rect : decoration.undoStack) {
                if (rect.effectType == EffectType2.BLUR) {
                    count++;
                }
            }
        }
        return count;
    }
}
