/*
 * Retrofit interface with two Kotlin suspend calls that report a call being rejected or started.
 * Each posts a JSON body carrying a chat id to a path with the bot id filled in.
 */
package app.voip;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CallSessionApi {
    @Headers("content-type:application/json")
    @POST("bots/{bot_id}/callSession/rejected")
    Object notifyCallRejected(@Path("bot_id") String str, @Body CallSessionRequest callSessionRequest, Continuation<? super Unit> continuation);

    @Headers("content-type:application/json")
    @POST("bots/{bot_id}/callSession/started")
    Object notifyCallStarted(@Path("bot_id") String str, @Body CallSessionRequest callSessionRequest, Continuation<? super Unit> continuation);
}
