package app.fileupload;

import app.media.graphics.SwitchAdapter;

import kotlin.jvm.internal.Intrinsics;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import pv.b0_2;
import pv.f_2;

public final class CallAdapterHolder {
    public static final Companion Companion = new CallAdapterHolder.Companion();
    public final FileUploadApi api;

    public static final class Companion {
    }

    public static final class ResponseCallAdapterFactory extends f_2.a_2 {
        @Override
        public final f_2<zt.b0_2, Object> b(Type type, Annotation[] annotations, b0_2 retrofit) {
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(annotations, "annotations");
            Intrinsics.checkNotNullParameter(retrofit, "retrofit");
            // A converter for the same type and annotations is obtained and always wrapped. This
            // factory therefore never declines a type.
            f_2 converter = retrofit.d(this, type, annotations);
            return new SwitchAdapter(21, converter);
        }
    }

    public CallAdapterHolder(FileUploadApi fileUploadApi) {
        this.api = fileUploadApi;
    }
}
