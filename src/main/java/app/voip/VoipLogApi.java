/*
 * Retrofit interface with one suspend call that posts a raw byte array to voip/log as
 * octet-stream.
 */
package app.voip;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface VoipLogApi {
    @POST("voip/log")
    @Headers("content-type:application/octet-stream")
    Object uploadLog(@Body byte[] bArr, Continuation<? super Unit> continuation);
}
