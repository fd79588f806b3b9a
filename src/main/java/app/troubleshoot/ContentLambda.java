/*
 * Adapts a Unit supplier into a two-argument composable call that forwards to
 * LazyLayoutHelper.Content, together with the flags it was built with.
 */
package app.troubleshoot;

import androidx.compose.foundation.lazy.layout.LazyLayoutHelper;

import com.google.android.gms.internal.measurement.MediaUtils;

import app.function.Function2;
import app.function.Supplier;

import kotlin.jvm.internal.Lambda;

import runtime.Composer;

import kotlin.Unit;

public final class ContentLambda extends Lambda implements Function2 {
    public final Supplier<Unit> content;
    public final int flags;

    public ContentLambda(Supplier<Unit> content, int flags) {
        super(2);
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke2(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Sets the low bit of the stored flags before spreadBits transforms them, so bit 0 is
        // always on in its input; flags 6, for example, pass spreadBits(7).
        LazyLayoutHelper.Content(this.content, composer, MediaUtils.spreadBits(this.flags | 1));
        return Unit.INSTANCE;
    }
}
