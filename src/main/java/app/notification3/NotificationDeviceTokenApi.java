/*
 * Retrofit interface for the device-token endpoints; the trailing Continuation parameters make
 * each method a Kotlin suspend call. One call posts a single token as a form field, and the other
 * fetches the token list, parsed into DeviceTokens.
 */
package app.notification3;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface NotificationDeviceTokenApi {

    CompanionObject Companion = CompanionObject.INSTANCE;

    /**
     * The token is sent form-encoded under the field name deviceToken, and the suspend call
     * completes with Unit.
     */
    @FormUrlEncoded
    @POST("notification/deviceToken/FCMV1")
    Object registerDeviceToken(@Field("deviceToken") String str, Continuation<? super Unit> continuation);

    @GET("notification/deviceTokens/FCMV1")
    Object fetchDeviceTokens(Continuation<? super DeviceTokens> continuation);

    final class CompanionObject {

        public static final CompanionObject INSTANCE = new CompanionObject();
    }
}
