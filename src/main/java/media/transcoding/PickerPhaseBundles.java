/*
 * Reads the PickerPhase stored under the key name that TranscodingExtraKey.KEY_PICKER_PHASE
 * produces. It also reads an AvatarDecoration.DefaultBufferWrapper from a Parcel with the caller's
 * class loader.
 */
package media.transcoding;

import android.os.Bundle;
import android.os.Parcel;

import com.linecorp.line.media.yuki.decoration.AvatarDecoration;

import picker.PickerPhase;

import java.io.Serializable;

public final class PickerPhaseBundles {

    public static PickerPhase getPickerPhase(Bundle bundle) {
        return bundle.getSerializable("KEY_PICKER_PHASE", PickerPhase.class);
    }

    public static Object readAvatarDecoration(Parcel parcel, ClassLoader classLoader) {
        return parcel.readParcelable(classLoader, AvatarDecoration.DefaultBufferWrapper.class);
    }
}
