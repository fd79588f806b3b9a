/*
 * Wraps a context and a decoration list as a two-argument suspend body whose run passes the list's
 * decorations to StickerDecorations.ensure. p builds a fresh copy through r and runs it at once
 * with Unit, so each call works on its own instance.
 */
package gallery2;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import android.content.Context;

import app.media.graphics.StickerDecorations;

import app.function.p_2;

import com.linecorp.line.media.editor.decoration.list.DecorationList;

import java.util.ArrayList;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import ts.i_2;

/* compiled from: GalleryLocalImageRenderer.kt */
@DebugMetadata(c = "com.linecorp.line.media.glide.local.GalleryLocalImageRenderer$ensureStickerDecoration$2", f = "GalleryLocalImageRenderer.kt", l = {}, m = "invokeSuspend")
public final class StickerDecorationSuspendLambda extends i_2 implements p_2 {
    public final Context context;
    public final DecorationList decorationList;

    public StickerDecorationSuspendLambda(Context context, DecorationList decorationList, Continuation<? super StickerDecorationSuspendLambda> continuation) {
        super(2, (Continuation) continuation);
        this.context = context;
        this.decorationList = decorationList;
    }

    @Override
    public final Object p(Object scope, Object continuation) {
        // The cast holds because r returns a new StickerDecorationSuspendLambda.
        return ((StickerDecorationSuspendLambda) (Object) r((CoroutineScope) scope, (Continuation) continuation)).t(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> r(Object value, Continuation<?> continuation) {
        // The value argument is ignored; the copy keeps the same context and list with the new
        // continuation.
        return (Continuation<Unit>) (Continuation) new StickerDecorationSuspendLambda(this.context, this.decorationList, (Continuation) continuation);
    }

    @Override
    public final Object t(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ms.i_2.b(result);
        ArrayList decorations = this.decorationList.decorations;
        // Runs straight through with no suspension point, passing false as the third argument, and
        // returns Unit when it ends.
        StickerDecorations.ensure(this.context, decorations, false);
        return Unit.INSTANCE;
    }
}
