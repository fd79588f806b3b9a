/*
 * Keeps the locals of a suspended handlePushMessage call on LorleVikCallServiceAndroid14 between
 * its two suspension points. When resumed, t records the value and marks the continuation. It then
 * calls LorleVikCallServiceAndroid14.connectCall with a null first argument, passing this object
 * back in.
 */
package app.voip.service;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;
import com.linecorp.lorlevik.notification.PushMessage;
import com.linecorp.lorlevik.voip.service.LorleVikCallServiceAndroid14;

// Continuation state of LorleVikCallServiceAndroid14.handlePushMessage.
@DebugMetadata(c = "com.linecorp.lorlevik.voip.service.LorleVikCallServiceAndroid14", f = "LorleVikCallServiceAndroid14.kt", l = {61,
        74}, m = "handlePushMessage")
public final class HandlePushMessageAndroid14Continuation extends ts.c_2 {

    public final LorleVikCallServiceAndroid14 service;

    // Holds the value last delivered to t.
    public Object result;

    // t sets the sign bit of this field before re-entering and leaves the lower bits as they were.
    public int labelBits;
    public PushMessage pushMessage;
    public LorleVikCallServiceAndroid14 callService;

    public HandlePushMessageAndroid14Continuation(LorleVikCallServiceAndroid14 service, Continuation<? super HandlePushMessageAndroid14Continuation> continuation) {
        super((Continuation) continuation);
        this.service = service;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;

        return LorleVikCallServiceAndroid14.connectCall(this.service, null, this);
    }
}
