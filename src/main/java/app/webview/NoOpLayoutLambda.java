/*
 * Inflation callback that requires a non-null ConstraintLayout and makes no change to it; INSTANCE
 * is the shared copy.
 */
package app.webview;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoOpLayoutLambda extends Lambda<Unit> implements Function1<View, Unit> {
    public static final NoOpLayoutLambda INSTANCE = new NoOpLayoutLambda(1);

    public NoOpLayoutLambda(int i) {
        super(i);
    }

    @Override
    public final Unit invoke(View view) {
        // A null view fails here, before the cast is reached.
        Intrinsics.checkNotNullParameter(view, "inflatedView");
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        return Unit.INSTANCE;
    }
}
