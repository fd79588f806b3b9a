/*
 * Implements the controller callback interface, holding only the owning camera device and defining
 * no methods.
 */
package app.camera.impl;

import camera.CameraController;

public final class ErrorCallbackAdapter implements CameraController.Callback {

    public final app.camera.impl.CameraDevice camera;

    public ErrorCallbackAdapter(app.camera.impl.CameraDevice camera) {
        this.camera = camera;
    }
}
