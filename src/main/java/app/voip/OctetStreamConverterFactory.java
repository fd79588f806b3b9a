/*
 * Retrofit converter factory that supplies a converter for byte-array request bodies. It also
 * holds an octet-stream media type, parsed once when the class loads.
 */
package app.voip;

import kotlin.jvm.internal.Intrinsics;
import app.selection.RequestBodyConverter;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class OctetStreamConverterFactory extends Converter.Factory {
    public static final Companion Companion = new Companion();
    public static final MediaType octetStreamType;

    public static final class Companion {
        public Companion() {
        }
    }

    static {
        octetStreamType = MediaType.Companion.parse("application/octet-stream; charset=UTF-8");
    }

    @Override // retrofit2.Converter.Factory
    public final Converter<byte[], RequestBody> requestBodyConverter(Type type, Annotation[] annotationArr, Annotation[] annotationArr2, Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(annotationArr2, "methodAnnotations");
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        // A new converter is made on each call for any type. The parameter annotations are the
        // only argument not checked for null.
        return new RequestBodyConverter(24);
    }
}
