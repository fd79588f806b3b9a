/*
 * Hook that adjusts Camera.Parameters for a given camera descriptor.
 */
package com.linecorp.andromeda.camera;

import android.hardware.Camera;

public interface ParametersConfigurator {
    void configure(CameraDescriptor camera, Camera.Parameters parameters);
}
