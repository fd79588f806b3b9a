/*
 * Contract for injecting dependencies into the VideoConfirmDialogFragment instance passed to
 * inject.
 */
package com.linecorp.lorlevik.voip.call;

public interface VideoConfirmDialogInjector {
    void inject(VideoConfirmDialogFragment fragment);
}
