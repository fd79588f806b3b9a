/*
 * Restart block for FilePreviewItem: it keeps the arguments of one call. When the runtime reruns
 * it with a composer, it calls FilePreviewItem again with the same data, dismiss callback,
 * modifier and defaults.
 */
package app.filepicker2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.fileupload.FileUploadRequestData;

import kotlin.Unit;

public final class PickerPreviewContentLambda extends Lambda implements Function2 {
    public final FileUploadRequestData data;
    public final Function0<Unit> onDismiss;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public PickerPreviewContentLambda(final FileUploadRequestData data, final Function0<Unit> onDismiss, final Modifier modifier, final int changed, final int defaults) {
        super(2);
        this.data = data;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer) o;
        ((Number) o2).intValue();
        // The incoming int is ignored; the saved changed flags are reused with the lowest bit set
        // and passed through updateChangedFlags.
        PickerComposables.FilePreviewItem(this.data, this.onDismiss, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1), this.defaults);
        return Unit.INSTANCE;
    }
}
