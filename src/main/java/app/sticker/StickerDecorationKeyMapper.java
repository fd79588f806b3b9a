/*
 * Maps a StickerDecoration to the key of its drawable through DrawableKeys.keyOf, as a stateless
 * one-argument function shared through INSTANCE.
 */
package app.sticker;

import app.media.graphics.DrawableKeys;
import com.linecorp.line.media.editor.decoration.core.DrawableDecoration;
import com.linecorp.line.media.editor.decoration.sticker.StickerDecoration;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StickerDecorationKeyMapper extends Lambda implements Function1 {
    public static final StickerDecorationKeyMapper INSTANCE = new StickerDecorationKeyMapper(1);

    public StickerDecorationKeyMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument of any other type fails this cast with ClassCastException. A null passes the
        // cast and is rejected by the check on the next line.
        DrawableDecoration stickerDecoration = (StickerDecoration) obj;
        Intrinsics.checkNotNullParameter(stickerDecoration, "it");
        return DrawableKeys.keyOf(stickerDecoration.drawable);
    }
}
