/*
 * Callback that, each time it runs, reads the current scale, alpha and offset states and pushes
 * their values into the given s0_2 scope; any state left null falls back to a fixed default.
 */
package app.animation2;

import app.function.Function1;

import kotlin.jvm.internal.Lambda;

import app.media.graphics.j1_2;
import app.media.graphics.s0_2;

import l0.j3_2;

import kotlin.Unit;

import animation.d1_2;

public final class GraphicsLayerUpdater extends Lambda<Unit> implements Function1<s0_2, Unit> {
    public final j3_2<Float> $scaleState;
    public final j3_2<Float> $alphaState;
    public final j3_2<j1_2> $offsetState;

    /**
     * The a_3 arguments are stored as j3_2 fields, and any of them may be null.
     */
    public GraphicsLayerUpdater(d1_2.a_2.a_3 scaleState, d1_2.a_2.a_3 alphaState, d1_2.a_2.a_3 offsetState) {
        super(1);
        this.$scaleState = scaleState;
        this.$alphaState = alphaState;
        this.$offsetState = offsetState;
    }

    @Override
    public final Unit invoke(s0_2 scope) {
        j3_2<Float> scaleState = this.$scaleState;
        // A null state yields 1.0f; values are read at call time, so later state changes show on
        // the next call.
        scope.c(scaleState != null ? scaleState.getValue().floatValue() : 1.0f);
        j3_2<Float> alphaState = this.$alphaState;
        scope.n(scaleState != null ? scaleState.getValue().floatValue() : 1.0f);
        // The same scale state feeds both scale setters; the alpha state feeds the alpha setter.
        scope.k(alphaState != null ? alphaState.getValue().floatValue() : 1.0f);
        j3_2<j1_2> offsetState = this.$offsetState;
        // A null offset state falls back to j1_2.b; otherwise the a field of its value is passed.
        scope.L0(offsetState != null ? offsetState.getValue().a : j1_2.b);
        return Unit.INSTANCE;
    }
}
