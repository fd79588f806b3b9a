/*
 * Holds the resumption state for HttpRequestFunctions.requestOnIoQuietly. On resume, t stores the
 * incoming result in payload and sets the top bit of label. It then calls that method again on
 * this$0, with this object as the middle argument and null for the other two.
 */
package app.util4;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;

/* compiled from: HttpRequestFunctions.kt */
@DebugMetadata(c = "com.linecorp.lorlevik.util.HttpRequestFunctions", f = "HttpRequestFunctions.kt", l = {34}, m = "requestOnIoQuietly")
public final class RequestOnIoContinuation<T> extends ts.c_2 {
    public Object L$0;
    public Object payload;
    public int label;
    public final HttpRequestFunctions this$0;

    public RequestOnIoContinuation(HttpRequestFunctions functions, Continuation<? super RequestOnIoContinuation> completion) {
        super((Continuation) completion);
        this.this$0 = functions;
    }

    @Override
    public final Object t(Object obj) {
        this.payload = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and keeps the low bits of label. For
        // example, 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.requestOnIoQuietly(null, this, null);
    }
}
