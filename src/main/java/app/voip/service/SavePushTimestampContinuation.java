/*
 * Holds the locals of a suspended LorleVikCallServiceAndroid14.savePushTimestampIfLatest call
 * across its two suspension points. On resume t stores the value and sets the sign bit of
 * labelBits. It then calls the service's isStartTimeExpired with a null first argument and this
 * object.
 */
package app.voip.service;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;
import com.linecorp.lorlevik.voip.service.LorleVikCallServiceAndroid14;

// Continuation state of LorleVikCallServiceAndroid14.savePushTimestampIfLatest.
@DebugMetadata(c = "com.linecorp.lorlevik.voip.service.LorleVikCallServiceAndroid14", f = "LorleVikCallServiceAndroid14.kt", l = {127,
        129}, m = "savePushTimestampIfLatest")
public final class SavePushTimestampContinuation extends ts.c_2 {

    public final LorleVikCallServiceAndroid14 service;

    public Object result;

    public int labelBits;

    // A second int of saved state, separate from labelBits and not touched by t.
    public int labelBits2;
    public long pushTime;
    // Boxed, so it can hold null as well as a time value.
    public Long timestamp;
    public LorleVikCallServiceAndroid14 callService;

    public SavePushTimestampContinuation(LorleVikCallServiceAndroid14 service, Continuation<? super SavePushTimestampContinuation> continuation) {
        super((Continuation) continuation);
        this.service = service;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;

        LorleVikCallServiceAndroid14.Companion companion = LorleVikCallServiceAndroid14.Companion;
        return this.service.isStartTimeExpired(null, this);
    }
}
