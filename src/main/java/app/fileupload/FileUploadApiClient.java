/*
 * Holds the Retrofit-backed upload API and provides a response converter factory that turns
 * zero-length response bodies into null instead of handing them to a parser.
 */
package app.fileupload;

import kotlin.jvm.internal.Intrinsics;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class FileUploadApiClient {
    public static final Companion Companion = new FileUploadApiClient.Companion();
    public final FileUploadApi api;

    public static final class Companion {
    }

    public static final class EmptyBodyConverterFactory extends Converter.Factory {
        /**
         * ResponseBody.contentLength() returns -1 when the length is unknown, so a body of unknown
         * length still goes to the delegate; only an exact length of 0 maps to null.
         */
        @Override
        public final Converter<ResponseBody, Object> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(annotations, "annotations");
            Intrinsics.checkNotNullParameter(retrofit, "retrofit");
            // nextResponseBodyConverter skips this factory and returns the next converter able to
            // handle the type, so all real parsing is delegated.
            Converter<ResponseBody, Object> converter = retrofit.nextResponseBodyConverter(this, type, annotations);
            // An empty body, as upload servers often answer, converts to null instead of failing.
            return body -> body.contentLength() == 0 ? null : converter.convert(body);
        }
    }

    public FileUploadApiClient(FileUploadApi fileUploadApi) {
        this.api = fileUploadApi;
    }
}
