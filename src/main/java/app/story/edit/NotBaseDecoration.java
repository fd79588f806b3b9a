/*
 * Shared predicate that is true for any decoration that is not a BaseDecoration; the decoration
 * coroutine uses it to strip every such entry from the list, leaving only base decorations.
 */
package app.story.edit;

import com.linecorp.line.media.editor.decoration.BaseDecoration;
import com.linecorp.line.media.editor.decoration.core.MediaDecoration;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NotBaseDecoration extends Lambda implements Function1 {
    public static final NotBaseDecoration INSTANCE = new NotBaseDecoration(1);

    @Override
    public final Object invoke(Object decorationArg) {
        MediaDecoration decoration = (MediaDecoration) decorationArg;
        // A null argument throws, with the parameter reported as it.
        Intrinsics.checkNotNullParameter(decoration, "it");
        return !(decoration instanceof BaseDecoration);
    }

    public NotBaseDecoration(int arity) {
        super(arity);
    }
}
