package app.webview;

import com.linecorp.lorlevik.webview.LorleVikWebAppFragment;

@ts.e_2(c = "com.linecorp.lorlevik.webview.LorleVikWebAppFragment", f = "LorleVikWebAppFragment.kt", l = {489}, m = "observeFileUploadEvent")
public final class ObserveFileUploadContinuation extends ts.c_2 {
    public Object result;
    public int label;
    public final LorleVikWebAppFragment fragment;

    public ObserveFileUploadContinuation(LorleVikWebAppFragment fragment, rs.d_2<? super ObserveFileUploadContinuation> continuation) {
        super((rs.d_2) continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and leaves its lower bits unchanged.
        this.label |= Integer.MIN_VALUE;
        // Resumes observeFileUploadEvent; its return value is not used.
        LorleVikWebAppFragment.observeFileUploadEvent(this.fragment, this);
        // Always reports suspension to the caller, whatever the call above returned.
        return ss.a_2.COROUTINE_SUSPENDED;
    }
}
