/*
 * Immutable pair of horizontal offsets, left and right, that EffectRenderer computes for a gravity
 * and then reads as the span of a drawn effect.
 */
package app.effects;

import c3.ConfigFormatter;

public final class EffectHorizontalCalibration {

	public final float left;
	public final float right;

	public EffectHorizontalCalibration(float left, float right) {
		this.left = left;
		this.right = right;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof EffectHorizontalCalibration)) {
			return false;
		}
		EffectHorizontalCalibration effectHorizontalCalibration = (EffectHorizontalCalibration) obj;
		// Float.compare makes NaN equal to NaN and keeps 0f and -0f apart, which matches the bits
		// Float.hashCode uses below.
		return Float.compare(this.left, effectHorizontalCalibration.left) == 0
			&& Float.compare(this.right, effectHorizontalCalibration.right) == 0;
	}

	@Override
	public int hashCode() {
		int result = Float.hashCode(this.left);
		result = 31 * result + Float.hashCode(this.right);
		return result;
	}

	@Override
	public String toString() {
		return ConfigFormatter.appendAndClose(
			new StringBuilder("EffectHorizontalCalibrationValue(left=").append(this.left).append(", right="),
			this.right,
			')');
	}
}
