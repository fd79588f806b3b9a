/*
 * Injection hook that BaseHiltFragment calls on first attach.
 */
package app.call.ui;

import com.linecorp.lorlevik.voip.call.VideoConfirmDialogFragment;

public interface CallFragmentInjector {

    void inject(VideoConfirmDialogFragment videoConfirmDialogFragment);
}
