/*
 * Holds the state of a suspended LorleVikCallService.handlePushMessage call across its two
 * suspension points. On resume t stores the value, sets the sign bit of labelBits and re-enters
 * handlePushMessage with a null first argument and this object.
 */
package app.voip.service;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;
import android.os.Parcelable;

import com.linecorp.lorlevik.voip.service.LorleVikCallService;

// Continuation state of LorleVikCallService.handlePushMessage.
@DebugMetadata(c = "com.linecorp.lorlevik.voip.service.LorleVikCallService", f = "LorleVikCallService.kt", l = {158, 174}, m = "handlePushMessage")
public final class HandlePushMessageContinuation extends ts.c_2 {

    public final LorleVikCallService service;

    public Object result;

    public int labelBits;

    // Kept as a Parcelable here, whereas the Android 14 continuation stores a PushMessage.
    public Parcelable pushMessage;
    public LorleVikCallService callService;

    public HandlePushMessageContinuation(LorleVikCallService service, Continuation<? super HandlePushMessageContinuation> continuation) {
        super((Continuation) continuation);
        this.service = service;
    }

    @Override
    public final Object t(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;

        return LorleVikCallService.handlePushMessage(this.service, null, this);
    }
}
