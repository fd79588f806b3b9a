/*
 * Coroutine body that checks a decoration list for invalid sticker drawables. Only if some are
 * found does it apply sticker drawables to the list's decorations and return TRUE; otherwise it
 * returns FALSE and changes nothing. p builds a fresh task through r, copying the same context,
 * list and flag, and runs it with t.
 */
package app.sticker;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import android.content.Context;

import com.linecorp.line.media.picker.fragment.sticker.StickerUtils;
import com.linecorp.line.media.editor.decoration.list.DecorationList;

@DebugMetadata(c = "com.linecorp.line.media.picker.fragment.sticker.StickerDrawableUpdater$Companion$updateStickerDrawableIfDrawableNull$2", f = "StickerDrawableUpdater.kt", l = {}, m = "invokeSuspend")
public final class StickerDrawableUpdateTask extends ts.i_2 implements at.p_2 {
    public final DecorationList decoration;
    public final Context context;
    // Passed unchanged to applyStickerDrawables as its third argument.
    public final boolean wait;

    public StickerDrawableUpdateTask(Context context, DecorationList decoration, Continuation completion, boolean z) {
        super(2, completion);
        this.decoration = decoration;
        this.context = context;
        this.wait = z;
    }

    @Override
    public final Object p(Object obj, Object obj2) {
        // Each run goes through a new instance made by r, started with Unit.
        return ((StickerDrawableUpdateTask) (Object) r((CoroutineScope) obj, (Continuation) obj2)).t(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> r(Object obj, Continuation<?> completion) {
        return (Continuation) new StickerDrawableUpdateTask(this.context, this.decoration, completion, this.wait);
    }

    @Override
    public final Object t(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ms.i_2.b(result);
        // With no invalid drawable, nothing is applied, and FALSE reports that no update ran.
        if (!StickerUtils.INSTANCE.hasInvalidStickerDrawable(this.decoration)) {
            return Boolean.FALSE;
        }
        StickerUtils.applyStickerDrawables(this.context, this.decoration.decorations, this.wait);
        return Boolean.TRUE;
    }
}
