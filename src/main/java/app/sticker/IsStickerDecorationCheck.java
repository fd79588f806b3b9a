/*
 * A stateless one-argument predicate that returns a boxed Boolean telling whether its argument is
 * a StickerDecoration; INSTANCE is a shared copy.
 */
package app.sticker;

import com.linecorp.line.media.editor.decoration.sticker.StickerDecoration;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IsStickerDecorationCheck extends Lambda implements Function1 {
    public static final IsStickerDecorationCheck INSTANCE = new IsStickerDecorationCheck(1);

    public IsStickerDecorationCheck(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        // A null argument yields false, because instanceof is false for null.
        return Boolean.valueOf(obj instanceof StickerDecoration);
    }
}
