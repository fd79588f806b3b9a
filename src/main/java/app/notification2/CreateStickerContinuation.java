/*
 * Carries the state of the suspend function createCustomOrMessageSticker across its suspension
 * points. The function keeps its locals in the public fields and its resume point in label.
 */
package app.notification2;

import com.linecorp.lorlevik.notification.UpdateNotificationIconWorker;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.linecorp.lorlevik.notification.UpdateNotificationIconWorker", f = "UpdateNotificationIconWorker.kt", l = {120, 128}, m = "createCustomOrMessageSticker")
public final class CreateStickerContinuation extends ContinuationImpl {

    public Object spilledObject;

    public String spilledString;

    public int spilledInt0;

    public int spilledInt1;

    public Object result;

    public int label;

    public final UpdateNotificationIconWorker worker;

    public CreateStickerContinuation(UpdateNotificationIconWorker updateNotificationIconWorker, Continuation<? super CreateStickerContinuation> continuation) {
        super((Continuation) continuation);
        this.worker = updateNotificationIconWorker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label tells the suspend function that it is being resumed with
        // this object, not called afresh. Its placeholder arguments are ignored because the real
        // state is read back from this continuation.
        this.label |= Integer.MIN_VALUE;
        return UpdateNotificationIconWorker.createCustomOrMessageSticker(0, 0, this.worker, null, null, this);
    }
}
