/*
 * Reports the running device's SDK level, read from Build.VERSION.SDK_INT.
 */
package compat;

import android.os.Build;

public final class ApiLevel {
	public static int getApiLevel() {
		return Build.VERSION.SDK_INT;
	}
}
