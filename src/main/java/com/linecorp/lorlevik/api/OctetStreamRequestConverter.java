/*
 * Singleton converter that wraps an entire byte array into a request body tagged with the
 * octet-stream type from OctetStreamConverterFactory.
 */
package com.linecorp.lorlevik.api;

import kotlin.jvm.internal.Intrinsics;

import m.f0;

final class OctetStreamRequestConverter<F, T> implements p.h_2<byte[], f0> {
    public static final OctetStreamRequestConverter INSTANCE = new OctetStreamRequestConverter();

    OctetStreamRequestConverter() {
    }

    @Override
    public final f0 a(byte[] bytes) {
        f0.a requestBodyCompanion = f0.a_4;
        // A null array throws here, before any body is built.
        Intrinsics.checkNotNullExpressionValue(bytes, "it");
        // Offset 0 and bytes.length cover the whole array; a 10-byte array gives a body spanning
        // bytes 0 to 9.
        return requestBodyCompanion.e(bytes, OctetStreamConverterFactory.getOctetStreamType(), 0, bytes.length);
    }
}
