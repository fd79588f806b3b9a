/*
 * Wraps a bound reference to enableCamera on one CameraPermissionController as a no-argument
 * Kotlin function, so a holder can trigger it later; each invoke calls enableCamera on that
 * receiver and returns Unit.
 */
package com.linecorp.lorlevik.voip.call;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class EnableCameraAction extends FunctionReferenceImpl implements Function0 {
    EnableCameraAction(CameraPermissionController instance) {
        super(0, instance, CameraPermissionController.class,
                "enableCamera",
                "enableCamera()V", 0);
    }

    @Override
    public Object invoke() {
        this.invokeEnableCamera();
        return Unit.INSTANCE;
    }

    public final void invokeEnableCamera() {
        ((CameraPermissionController) this.receiver).enableCamera();
    }
}
