/*
 * A singleton one-argument function that casts its argument to EffectType and returns Unit, doing
 * nothing else; a non-EffectType argument fails the cast with ClassCastException, while null
 * passes.
 */
package effectcolor;

import app.function.Function1;

import com.linecorp.line.camera.controller.function.story.view.EffectType;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class DefaultEffectTypeMapper extends Lambda implements Function1 {
    public static final DefaultEffectTypeMapper INSTANCE = new DefaultEffectTypeMapper(1);

    @Override // app.function.Function1
    public final Object invoke(Object obj) {
        EffectType it = (EffectType) obj;
        return Unit.INSTANCE;
    }

    public DefaultEffectTypeMapper(int arity) {
        super(arity);
    }
}
