/*
 * Singleton function that vibrates the device once for 500 milliseconds; PlayVibrationEventHandler
 * uses it as its vibration action.
 */
package app.webview2;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VibrateDeviceFunction extends Lambda<Unit> implements Function1<Context, Unit> {
    /**
     * An arity of 1 matches the single Context argument.
     */
    public static final VibrateDeviceFunction INSTANCE = new VibrateDeviceFunction(1);

    public VibrateDeviceFunction(int arity) {
        super(arity);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Context it) {
        Intrinsics.checkNotNullParameter(it, "it");
        PlayVibrationEventHandler.Companion.getClass();
        Object contextCompat = a3.a_2.a;
        Vibrator vibrator = a3.a_2.b_2.b(it, Vibrator.class);
        if (vibrator != null) {
            // An amplitude of -1 is VibrationEffect.DEFAULT_AMPLITUDE, so the device's default
            // strength is used. If no Vibrator is available, nothing happens.
            vibrator.vibrate(VibrationEffect.createOneShot(500L, -1));
        }
        return Unit.INSTANCE;
    }
}
