/*
 * Window insets callback that pads a view so its content clears the system bars, display cutouts
 * and the keyboard. Left and right come straight from the base padding. Top and bottom are built
 * from the current insets and the flags set at construction, and the view's padding is replaced on
 * each call.
 */
package edgetoedge;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final public class InsetsPaddingListener extends Lambda implements Function2 {
    public final InsetsUtils.Padding padding;
    public final boolean includeCutout;
    public final boolean consumeNavigation;
    public final boolean includeIme;
    public final boolean subtractIme;

    public InsetsPaddingListener(InsetsUtils.Padding padding, boolean includeCutout, boolean consumeNavigation, boolean includeIme, boolean subtractIme) {
        super(2);
        this.padding = padding;
        this.includeCutout = includeCutout;
        this.consumeNavigation = consumeNavigation;
        this.includeIme = includeIme;
        this.subtractIme = subtractIme;
    }

    @Override 
    public final Object invoke(Object obj, Object obj2) {
        View view = (View) obj;
        WindowInsetsCompat windowInsets = (WindowInsetsCompat) obj2;
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(windowInsets, "windowInsets");
        WindowInsetsCompat impl = windowInsets;
        Insets systemBars = impl.getInsets(7);
        Intrinsics.checkNotNullExpressionValue(systemBars, "windowInsets.getInsets(W\u2026Compat.Type.systemBars())");
        int i = systemBars.top;
        Insets cutout = impl.getInsets(128);
        Intrinsics.checkNotNullExpressionValue(cutout, "windowInsets.getInsets(W\u2026pat.Type.displayCutout())");
        int i2 = cutout.bottom;
        // Without includeCutout, the status bar inset is ignored too and the top is just the base
        // padding; with it, a bar of 63, a base of 0 and a cutout of 80 give 80.
        int n = includeCutout ? InsetsUtils.maxOf(i, padding.top, cutout.top) : padding.top;
        Insets ime = impl.getInsets(8);
        Intrinsics.checkNotNullExpressionValue(ime, "windowInsets.getInsets(W\u2026wInsetsCompat.Type.ime())");
        int i3 = ime.bottom;
        int n2 = !consumeNavigation ? 0 : i2;
        int n3 = !consumeNavigation ? 0 : systemBars.bottom;
        // For example, with consumeNavigation and includeIme set, a cutout bottom of 0, a bar
        // bottom of 48, an IME of 300 and a base of 16 give 300.
        int maxOf = InsetsUtils.maxOf(n2, n3, includeIme ? i3 : 0, padding.bottom);
        // The full bar bottom is subtracted even when consumeNavigation is off: 300 becomes 252,
        // and base 16 alone becomes 0, as the result never goes below 0.
        if (subtractIme) {
            maxOf = Math.max(0, maxOf - systemBars.bottom);
        }
        view.setPadding(padding.left, n, padding.right, maxOf);
        return Unit.INSTANCE;
    }

}
