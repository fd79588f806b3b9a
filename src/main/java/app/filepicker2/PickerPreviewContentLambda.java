package app.filepicker2;

import kotlin.jvm.functions.Function0;
import app.function.Function2;

import kotlin.jvm.internal.Lambda;

import com.google.android.gms.internal.measurement.d1_2;

import app.fileupload.FileUploadRequestData;

import kotlin.Unit;

/**
 * Restart lambda that calls FilePreviewItem again with the captured arguments.
 */
public final class PickerPreviewContentLambda extends Lambda implements Function2 {
    public final FileUploadRequestData data;
    public final Function0<Unit> onDismiss;
    public final x0.f_2 modifier;
    public final int changed;
    public final int defaults;

    public PickerPreviewContentLambda(final FileUploadRequestData data, final Function0<Unit> onDismiss, final x0.f_2 modifier, final int changed, final int defaults) {
        this.data = data;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
        super(2);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final l0.j_2 composer = (l0.j_2) o;
        ((Number) o2).intValue();
        // The captured changed flags get bit 0x1 set before they are passed on. The incoming int
        // is read and discarded.
        PickerComposables.FilePreviewItem(this.data, this.onDismiss, this.modifier, composer, d1_2.T(this.changed | 0x1), this.defaults);
        return Unit.INSTANCE;
    }
}
