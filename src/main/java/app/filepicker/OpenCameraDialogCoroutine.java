package app.filepicker;

import androidx.fragment.app.FragmentManager;

import analytics2.AnalyticsCategory;

@ts.e_2(c = "com.linecorp.lorlevik.picker.LorleVikFilePickerManager$openCameraSelectionDialog$1", f = "LorleVikFilePickerManager.kt", l = {}, m = "invokeSuspend")
public final class OpenCameraDialogCoroutine extends ts.i_2 implements at.p_2 {

    /*
     * States
     */

    public final CaptureTypeDialogFragment dialog;
    public final LorleVikFilePickerManager manager;

    public OpenCameraDialogCoroutine(LorleVikFilePickerManager lorleVikFilePickerManager, CaptureTypeDialogFragment captureTypeDialogFragment, rs.d_2<? super OpenCameraDialogCoroutine> continuation) {
        super(2, (rs.d_2) continuation);
        this.manager = lorleVikFilePickerManager;
        this.dialog = captureTypeDialogFragment;
    }

    @Override
    public final Object p(Object obj, Object continuation) {
        return ((OpenCameraDialogCoroutine) (Object) r((mt.h0_2) obj, (rs.d_2) continuation)).t(ms.o_2.a);
    }

    @Override
    public final rs.d_2<ms.o_2> r(Object obj, rs.d_2<?> continuation) {
        return (rs.d_2<ms.o_2>) (rs.d_2) new OpenCameraDialogCoroutine(this.manager, this.dialog, (rs.d_2) continuation);
    }

    @Override
    public final Object t(Object obj) {
        LorleVikFilePickerManager lorleVikFilePickerManager = this.manager;
        ss.a_2 coroutineSingletons = ss.a_2.COROUTINE_SUSPENDED;
        ms.i_2.b(obj);
        try {
            FragmentManager fragmentManager = lorleVikFilePickerManager.fragmentManager;
            CaptureTypeDialogFragment captureTypeDialogFragment = this.dialog;
            // A fragment already tagged "CameraCapture" means the dialog is showing. Skipping
            // avoids stacking a second one and logging the event twice.
            if (fragmentManager.F("CameraCapture") == null) {
                captureTypeDialogFragment.l1 = false;
                captureTypeDialogFragment.m1 = true;
                fragmentManager.getClass();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                transaction.p = true;
                transaction.d(0, captureTypeDialogFragment, "CameraCapture", 1);
                transaction.h();
                // The analytics event is sent only after the dialog transaction has been
                // committed.
                lorleVikFilePickerManager.eventLogger.track(AnalyticsCategory.CAMERA_PICKER);
            }
            return ms.o_2.a;
        } catch (IllegalStateException e1) {
            sv.a_2.a.j(e1, "LATAND-1566 camera selection dialog failed.");
            return ms.o_2.a;
        }
    }
}
