/*
 * Kotlin one-argument function that ignores its argument and calls onRemove on the
 * DecorationView's action listener, does nothing when no listener is set, and returns Unit.
 */
package app.media.editor;

import androidx.annotation.NonNull;

import com.linecorp.line.media.editor.DecorationView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DecorationLongTapHandler extends Lambda implements Function1 {
    @NonNull
    public final DecorationView decorationView;


    public DecorationLongTapHandler(@NonNull DecorationView decorationView) {
        // super(1) gives the lambda its arity of one parameter.
        super(1);
        this.decorationView = decorationView;
    }

    @Override
    public final Object invoke(Object it) {
        DecorationView.ActionListener listener = this.decorationView.actionListener;
        if (listener != null) {
            listener.onRemove();
        }
        return Unit.INSTANCE;
    }
}
