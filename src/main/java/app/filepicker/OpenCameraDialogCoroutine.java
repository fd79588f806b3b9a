/*
 * Coroutine body that shows the capture-type dialog through the manager's FragmentManager under
 * the tag CameraCapture. When it does, it logs a CAMERA_PICKER screen event. An
 * IllegalStateException from showing the dialog is logged and swallowed, and the body completes
 * with Unit either way.
 */
package app.filepicker;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import androidx.fragment.app.FragmentManager;

import analytics2.AnalyticsCategory;

@DebugMetadata(c = "com.linecorp.lorlevik.picker.LorleVikFilePickerManager$openCameraSelectionDialog$1", f = "LorleVikFilePickerManager.kt", l = {}, m = "invokeSuspend")
public final class OpenCameraDialogCoroutine extends ts.i_2 implements at.p_2 {

    /*
     * States
     */

    public final CaptureTypeDialogFragment dialog;
    public final LorleVikFilePickerManager manager;

    public OpenCameraDialogCoroutine(LorleVikFilePickerManager lorleVikFilePickerManager, CaptureTypeDialogFragment captureTypeDialogFragment, Continuation<? super OpenCameraDialogCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.manager = lorleVikFilePickerManager;
        this.dialog = captureTypeDialogFragment;
    }

    @Override
    public final Object p(Object obj, Object continuation) {
        // p builds a fresh instance via r for the continuation and runs it immediately with Unit.
        return ((OpenCameraDialogCoroutine) (Object) r((CoroutineScope) obj, (Continuation) continuation)).t(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> r(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new OpenCameraDialogCoroutine(this.manager, this.dialog, (Continuation) continuation);
    }

    @Override
    public final Object t(Object obj) {
        LorleVikFilePickerManager lorleVikFilePickerManager = this.manager;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ms.i_2.b(obj);
        try {
            FragmentManager fragmentManager = lorleVikFilePickerManager.fragmentManager;
            CaptureTypeDialogFragment captureTypeDialogFragment = this.dialog;
            // The tag lookup keeps a second call from adding another dialog while one is already
            // attached, and the screen event is logged only when a dialog is actually shown.
            if (fragmentManager.findFragmentByTag("CameraCapture") == null) {
                captureTypeDialogFragment.show(fragmentManager, "CameraCapture");
                lorleVikFilePickerManager.eventLogger.logScreenEvent(AnalyticsCategory.CAMERA_PICKER);
            }
            return Unit.INSTANCE;
        } catch (IllegalStateException e1) {
            sv.a_2.a.j(e1, "LATAND-1566 camera selection dialog failed.");
            return Unit.INSTANCE;
        }
    }
}
