/*
 * During video trimming, a back press asks for confirmation instead of closing this dialog. The
 * yes/no dialog is built once, reused, and routes its click to cancelListener through
 * DialogClickListener kind 0.
 */
package app.mediapicker;

import android.app.Dialog;
import android.content.Context;

import dialog.SendModeDialog;
import app.util.AppUtils;

import com.linecorp.lorlevik.R;

public final class TrimCancelDialog extends Dialog {

    public SendModeDialog alertDialog;
    public CancelListener cancelListener;

    public TrimCancelDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * super.onBackPressed is never called, so back alone never dismisses this dialog.
     */
    @Override
    public final void onBackPressed() {
        // The confirmation is built on the first back press only; later presses show the same
        // instance.
        if (this.alertDialog == null) {
            String cancelMessage = this.getContext().getString(R.string.gallery_video_trimming_cancel_message);
            this.alertDialog = AppUtils.showYesNoDialog(this.getContext(), cancelMessage, new DialogClickListener(0, (Object) this), null);

        }
        this.alertDialog.show2();
    }

    public interface CancelListener {
        void onCancel();
    }

}
