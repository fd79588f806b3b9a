/*
 * Supplies the converter used for request bodies. For every parameter type, whatever its
 * annotations, it returns the shared OctetStreamRequestConverter. That converter tags each body
 * with the octet-stream media type held here.
 */
package com.linecorp.lorlevik.api;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

import m.a0;
import m.f0;

import p.u;

final class OctetStreamConverterFactory extends p.h_2.a {
    /**
     * Parsed once when the class loads. OctetStreamRequestConverter reads it through
     * getOctetStreamType.
     */
    private static final a0 OCTET_STREAM_TYPE = a0.f.a("application/octet-stream; charset=UTF-8");

    public OctetStreamConverterFactory() {
    }

    public static final a0 getOctetStreamType() {
        return OCTET_STREAM_TYPE;
    }

    @Override
    public p.h_2<byte[], f0> c(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, u retrofit) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(parameterAnnotations, "parameterAnnotations");
        Intrinsics.checkNotNullParameter(methodAnnotations, "methodAnnotations");
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        return OctetStreamRequestConverter.INSTANCE;
    }
}
