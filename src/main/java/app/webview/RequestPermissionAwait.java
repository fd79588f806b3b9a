/*
 * Turns a runtime permission request into a suspending call that completes with the grant result
 * as a Boolean. Bound to a LorleVikWebAppFragment held in Y, p takes a permission name and a
 * continuation and wires three pieces together: an mt.l_2 built over the intercepted continuation,
 * a PermissionResultCallback that completes it, and a LauncherCancelAction tied to it. The two
 * helpers share one ObjectRef, which holds the registered launcher.
 */
package app.webview;

import androidx.activity.result.contract.ActivityResultContracts;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import com.linecorp.lorlevik.webview.LorleVikWebAppFragment;

import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;

public final class RequestPermissionAwait extends bt.k_2 implements at.p_2 {
    public RequestPermissionAwait(int i, Object owner, Class container, String name, String setter, int i2) {
        super(i, owner, container, name, setter, i2);
    }

    // Registers a one-off launcher, requests the permission and suspends until its result arrives.
    @Override
    public final Object p(Object p0, Object p1) {
        String permission = (String) p0;
        LorleVikWebAppFragment thisRef = (LorleVikWebAppFragment) this.Y;
        LorleVikWebAppFragment.Companion companion = LorleVikWebAppFragment.Companion;
        thisRef.getClass();
        Continuation intercepted = a5.e_2.I((Continuation) p1);
        mt.l_2 cancellable = new mt.l_2(1, intercepted);
        cancellable.t();
        // The ObjectRef starts empty and is filled after registration, because the callback must
        // be passed in before the launcher it will later use exists.
        kotlin.jvm.internal.Ref.ObjectRef resultHolder = new kotlin.jvm.internal.Ref.ObjectRef();
        e.k_2 host = thisRef.r0();
        // A random UUID gives each registration its own key, so repeated or overlapping requests
        // do not share one key.
        String requestId = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(requestId, "toString(...)");
        ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();
        PermissionResultCallback callback = new PermissionResultCallback(cancellable, resultHolder);
        resultHolder.element = host.f0.d(requestId, contract, callback);
        // The handler is attached before the launch, so cancelling the wait calls b on the
        // launcher already stored in resultHolder.
        cancellable.v(new LauncherCancelAction(resultHolder));
        ((h.c_2) resultHolder.element).a(permission);

        Object result = cancellable.s();
        final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }

}
