package com.linecorp.lorlevik.api;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import k.g0.d.m_2;

import m.a0;
import m.f0;

import p.u;

final class OctetStreamConverterFactory extends p.h_2.a {
    /**
     * Parsed once and shared by the request converter for every body.
     */
    private static final a0 OCTET_STREAM_TYPE = a0.f.a("application/octet-stream; charset=UTF-8");

    public OctetStreamConverterFactory() {
    }

    public static final a0 getOctetStreamType() {
        return OCTET_STREAM_TYPE;
    }

    /**
     * Ignores the type and annotations and always returns the one shared converter instance.
     */
    @Override
    public p.h_2<byte[], f0> c(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, u retrofit) {
        m_2.e(type, "type");
        m_2.e(parameterAnnotations, "parameterAnnotations");
        m_2.e(methodAnnotations, "methodAnnotations");
        m_2.e(retrofit, "retrofit");
        return OctetStreamRequestConverter.INSTANCE;
    }
}
