/*
 * Callback taking a GlideException. It hides the avatar fragment's progress bar and returns Unit,
 * or throws an uninitialized-property exception if the bar was never set.
 */
package app.media.avatar;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HideProgressLambda extends Lambda<Unit> implements Function1<Object, Unit> {


    public final AvatarEditFragment fragment;

    public HideProgressLambda(AvatarEditFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(Object p1) {
        // The argument has to be a GlideException or null; any other type fails this cast.
        com.bumptech.glide.load.engine.GlideException error = (com.bumptech.glide.load.engine.GlideException) p1;
        View view = this.fragment.progressBar;
        if (view != null) {
            view.setVisibility(View.GONE);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("progressBar");
        throw null;
    }
}
