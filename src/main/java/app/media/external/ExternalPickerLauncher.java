/*
 * Callback taking a Boolean answer. On true it builds a GET_CONTENT intent and starts the launcher
 * that matches the picker's allowed media: with both story and video options enabled it asks for
 * any type through allExternalPickerLauncher, with only the story option it asks for images, and
 * with only video it asks for videos. With neither option it reports an error to the delegate's
 * error listener. A false answer launches nothing.
 */
package app.media.external;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.linecorp.line.media.picker.MediaPickerHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import media.picker.fragment.MediaPickerFragmentBase;

final public class ExternalPickerLauncher extends Lambda implements Function1 {
    public final MediaExternalDelegate host;

    public ExternalPickerLauncher(MediaExternalDelegate media) {
        super(1);
        this.host = media;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean booleanValue = (Boolean) obj;
        MediaExternalDelegate delegate = this.host;
        if (booleanValue) {
            delegate.getClass();
            Intent intent = new Intent("android.intent.action.GET_CONTENT");
            MediaPickerHelper.MediaPickerParams pickerParams = delegate.mediaContext.requestParams;
            boolean isEnabledStoryOption = pickerParams.isEnabledStoryOption;
            // The combined case must be tested first; otherwise the story-only branch would also
            // catch it and restrict the picker to images.
            if (isEnabledStoryOption && pickerParams.isEnabledVideoOption) {
                intent.setType("*/*");
                final ActivityResultLauncher allExternalPickerLauncher = delegate.allExternalPickerLauncher;
                if (allExternalPickerLauncher != null) {
                    allExternalPickerLauncher.launch(intent);
                } else {
                    // Launchers must be assigned on the delegate before this runs; an unset one
                    // throws UninitializedPropertyAccessException here instead of launching.
                    Intrinsics.throwUninitializedPropertyAccessException("allExternalPickerLauncher");
                    throw null;
                }
            } else if (isEnabledStoryOption) {
                intent.setType("image/*");
                final ActivityResultLauncher launch = delegate.imageExternalPickerLauncher;
                if (launch != null) {
                    launch.launch(intent);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("imageExternalPickerLauncher");
                    throw null;
                }
            } else if (pickerParams.isEnabledVideoOption) {
                intent.setType("video/*");
                final ActivityResultLauncher videoExternalPickerLauncher = delegate.videoExternalPickerLauncher;
                if (videoExternalPickerLauncher != null) {
                    videoExternalPickerLauncher.launch(intent);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("videoExternalPickerLauncher");
                    throw null;
                }
            } else {
                // With no listener set, this case ends silently, with no picker and no error.
                final MediaExternalDelegate.ErrorListener errorListener = delegate.errorListener;
                if (errorListener != null) {
                    // The listener is cast to MediaPickerFragmentBase below, so a listener of
                    // another type throws ClassCastException.
                    final RuntimeException cause = new RuntimeException("Failed to create external picker intent");
                    ((MediaPickerFragmentBase) errorListener).showPickerError(cause);
                }
            }
        } else {
            final MediaExternalDelegate.ErrorListener errorListener = delegate.errorListener;
        }
        return Unit.INSTANCE;
    }

}
