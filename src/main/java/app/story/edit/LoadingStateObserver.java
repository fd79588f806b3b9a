/*
 * Mirrors a download state LiveData onto the editor's loading dialog: ordinal 1 shows it, ordinals
 * 0, 2, 3 and 4 dismiss it, and ordinal 2 also shows a download-failed toast.
 */
package app.story.edit;

import android.content.Context;

import androidx.lifecycle.Observer;

import app.texteffect.DownloadState;
import util.ColorNameResolver;

import com.linecorp.lorlevik.R;

public final class LoadingStateObserver<T> implements Observer {
    public final EffectTextEditorView editor;

    public LoadingStateObserver(EffectTextEditorView editor) {
        this.editor = editor;
    }

    @Override
    public final void onChanged(Object value) {
        DownloadState state = (DownloadState) value;
        if (state != null) {
            EffectTextEditorView currentEditor = editor;
            // Branches on ordinal position, so reordering or inserting DownloadState constants
            // changes which action runs; ordinals above 4 and null values do nothing.
            switch (state.ordinal()) {
                case 0:
                case 3:
                case 4:
                    currentEditor.loadingDialog.dismiss();
                    break;
                case 1:
                    currentEditor.loadingDialog.show();
                    break;
                case 2:
                    // Dismissing first means the loading dialog is not left up behind the failure
                    // toast.
                    currentEditor.loadingDialog.dismiss();
                    Context context = currentEditor.baseView.getContext();
                    ColorNameResolver.showToast(context, R.string.settings_auto_suggest_download_failed);
            }
        }

    }
}
