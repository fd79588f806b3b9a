/*
 * Reports whether the content behind a Uri passes the check made by a p6.d_2 instance, as a
 * coroutine step whose scope argument is ignored. r builds a fresh copy that holds the same
 * Context and Uri for a new continuation, and p runs that copy's t with Unit. In t the stream is
 * opened through the Context's ContentResolver and all of its bytes go to the instance through i.
 * Then b() gives the answer. A missing file, a null stream, an IllegalStateException or an
 * IOException each end as false.
 */
package app.util4;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import kotlin.jvm.internal.Intrinsics;

/* compiled from: ImageUtils.kt */
@DebugMetadata(c = "com.linecorp.lorlevik.util.ImageUtils$isAnimatedGif$2", f = "ImageUtils.kt", l = {}, m = "invokeSuspend")
public final class AnimatedGifCheckAction extends ts.i_2 implements at.p_2 {
    public final Context $context;
    public final Uri $uri;

    public AnimatedGifCheckAction(Context context, Uri uri, Continuation<? super AnimatedGifCheckAction> completion) {
        super(2, (Continuation) completion);
        this.$context = context;
        this.$uri = uri;
    }

    @Override
    public final Continuation<Unit> r(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new AnimatedGifCheckAction(this.$context, this.$uri, (Continuation) completion);
    }

    @Override
    public final Object p(Object obj, Object completion) {
        return ((AnimatedGifCheckAction) (Object) r((CoroutineScope) obj, (Continuation) completion)).t(Unit.INSTANCE);
    }

    @Override
    public final Object t(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ms.i_2.b(obj);
        try {
            InputStream openInputStream = this.$context.getContentResolver().openInputStream(this.$uri);
            // Stays null when openInputStream returns null, and the final areEqual check turns
            // that into false.
            Boolean isAnimated = null;
            if (openInputStream != null) {
                try {
                    p6.d_2 parser = new p6.d_2();
                    boolean animated;
                    try {
                        parser.i(ImageLoadUtils.readAllBytes(openInputStream));
                        animated = parser.b();
                    } catch (IllegalStateException | IOException e) {
                        // An IllegalStateException or IOException while reading or checking counts
                        // as not animated, so the call does not fail.
                        animated = false;
                    } finally {
                        // Fields b and c of the instance are set to null both after a normal
                        // result and after one of the caught failures.
                        parser.b = null;
                        parser.c = null;
                    }
                    isAnimated = animated;
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        ab.c_2.f(openInputStream, th);
                    }
                }
                ab.c_2.f(openInputStream, null);
            }
            // Comparing with TRUE maps both false and null to false. For example, a provider that
            // yields no stream gives false.
            return Intrinsics.areEqual(isAnimated, Boolean.TRUE);
        } catch (FileNotFoundException e) {
            // Content that cannot be opened gives false instead of an exception.
            return false;
        }
    }
}
