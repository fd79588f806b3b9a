/*
 * Holds the locals of a suspended LorleVikCallServiceAndroid14.startCallSession call, which has
 * one suspension point. On resume t stores the value and sets the sign bit of labelBits. It then
 * calls the service's initCallSession with a null first argument and this object.
 */
package app.voip.service;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;
import com.linecorp.lorlevik.voip.push.LorleVikCallPushMessageCustomParameters;
import com.linecorp.lorlevik.voip.service.LorleVikCallServiceAndroid14;

// Continuation state of LorleVikCallServiceAndroid14.startCallSession.
@DebugMetadata(c = "com.linecorp.lorlevik.voip.service.LorleVikCallServiceAndroid14", f = "LorleVikCallServiceAndroid14.kt", l = 85, m = "startCallSession")
public final class StartCallSessionContinuation extends ts.c_2 {

    public final LorleVikCallServiceAndroid14 service;

    public Object result;

    public int labelBits;
    /**
     * Saved push parameters; together with callService, these are the only locals this
     * continuation keeps.
     */
    public LorleVikCallPushMessageCustomParameters params;
    public LorleVikCallServiceAndroid14 callService;

    public StartCallSessionContinuation(LorleVikCallServiceAndroid14 service, Continuation<? super StartCallSessionContinuation> continuation) {
        super((Continuation) continuation);
        this.service = service;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        // Sets only the sign bit, leaving the lower bits of labelBits unchanged.
        this.labelBits |= Integer.MIN_VALUE;

        LorleVikCallServiceAndroid14.Companion companion = LorleVikCallServiceAndroid14.Companion;
        return this.service.initCallSession(null, this);
    }
}
