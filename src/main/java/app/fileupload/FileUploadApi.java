/*
 * Retrofit declaration of two upload calls. Each takes its target URL and headers per call and
 * suspends until the server's response is available as JSON. One sends a multipart form built from
 * named parts; the other sends a single raw request body.
 */
package app.fileupload;

import java.util.Map;

import com.google.gson.JsonElement;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

public interface FileUploadApi {
    @Multipart
    @POST
    Object uploadFileParts(@Url String url, @HeaderMap Map<String, String> headers, @PartMap Map<String, RequestBody> params, Continuation<? super Response<JsonElement>> continuation);

    @POST
    Object uploadFileBody(@Url String url, @HeaderMap Map<String, String> headers, @Body RequestBody body, Continuation<? super Response<JsonElement>> continuation);
}
