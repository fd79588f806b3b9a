/*
 * Toggles the button row: true makes it VISIBLE and false makes it GONE. Null values are ignored
 * and change nothing.
 */
package app.sticker;

import android.view.View;

import androidx.lifecycle.Observer;

import layoutbinding.ConstraintBinding;
import kotlin.jvm.internal.Intrinsics;

public final class LineStickerDownloadVisibilityObserver<T> implements Observer {
    public final ConstraintBinding binding;

    public LineStickerDownloadVisibilityObserver(ConstraintBinding constraintBinding) {
        this.binding = constraintBinding;
    }

    @Override
    public final void onChanged(Object t) {
        if (t != null) {
            boolean visible = ((Boolean) t).booleanValue();
            View view = this.binding.buttonRow;
            // The binding field must be non-null, or the check throws with this name.
            Intrinsics.checkNotNullExpressionValue(view, "mediaLineStickerDownloadLayout");
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
