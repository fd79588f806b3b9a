package gallery2;

import android.content.Context;

import app.media.graphics.StickerDecorations;

import app.function.p_2;

import com.linecorp.line.media.editor.decoration.list.DecorationList;

import java.util.ArrayList;

import ms.o_2;

import mt.h0_2;

import ts.i_2;

/* compiled from: GalleryLocalImageRenderer.kt */
@ts.e_2(c = "com.linecorp.line.media.glide.local.GalleryLocalImageRenderer$ensureStickerDecoration$2", f = "GalleryLocalImageRenderer.kt", l = {}, m = "invokeSuspend")
public final class StickerDecorationSuspendLambda extends i_2 implements p_2 {
    public final Context context;
    public final DecorationList decorationList;

    public StickerDecorationSuspendLambda(Context context, DecorationList decorationList, rs.d_2<? super StickerDecorationSuspendLambda> continuation) {
        super(2, (rs.d_2) continuation);
        this.context = context;
        this.decorationList = decorationList;
    }

    @Override
    public final Object p(Object scope, Object continuation) {
        // Builds a fresh instance through r and runs its body straight away.
        return ((StickerDecorationSuspendLambda) (Object) r((h0_2) scope, (rs.d_2) continuation)).t(o_2.a);
    }

    @Override
    public final rs.d_2<o_2> r(Object value, rs.d_2<?> continuation) {
        // Each call gets its own instance carrying the same context and list, so separate runs
        // share no state.
        return (rs.d_2<o_2>) (rs.d_2) new StickerDecorationSuspendLambda(this.context, this.decorationList, (rs.d_2) continuation);
    }

    @Override
    public final Object t(Object result) {
        ss.a_2 coroutineSingletons = ss.a_2.COROUTINE_SUSPENDED;
        ms.i_2.b(result);
        ArrayList decorations = this.decorationList.decorations;
        StickerDecorations.ensure(this.context, decorations, false);
        return o_2.a;
    }
}
