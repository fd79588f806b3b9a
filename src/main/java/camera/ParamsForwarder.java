/*
 * Passes each applyParameters call, with its camera descriptor and parameters, straight to the
 * CameraConfiguration given at construction, which is stored as a ParametersListener.
 */
package camera;

import com.linecorp.andromeda.camera.CameraDescriptor;

import android.hardware.Camera;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.camera.impl.CameraDevice.CameraConfiguration;

public final class ParamsForwarder implements ParametersListener {

	public final ParametersListener delegate;

	public ParamsForwarder(@Nullable CameraConfiguration delegate) {
		this.delegate = delegate;
	}

	@Override
	public final void applyParameters(@NonNull CameraDescriptor frame, @NonNull Camera.Parameters parameters) {
		// With a null delegate this call throws NullPointerException.
		delegate.applyParameters(frame, parameters);
	}
}
