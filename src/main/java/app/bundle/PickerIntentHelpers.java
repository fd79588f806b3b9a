/*
 * Creates a fresh LineBreakConfig builder and reads two picker values: an EditorControlState from
 * a Bundle and a PickerTsParam extra from an Intent, each null when absent or of another class.
 */
package app.bundle;

import android.content.Intent;
import android.graphics.text.LineBreakConfig;
import android.os.Bundle;

import app.story.edit.EditorControlState;

import com.linecorp.line.media.picker.PickerTsParam;

import java.io.Serializable;

public final class PickerIntentHelpers {
    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    public static Serializable readPickableState(Bundle bundle) {
        return bundle.getSerializable("pickableStateOfColorResource", EditorControlState.class);
    }

    public static Object readPickerTsParam(Intent intent) {
        return intent.getParcelableExtra("camera.picker.ts.param", PickerTsParam.class);
    }
}
