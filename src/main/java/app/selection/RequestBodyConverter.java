package app.selection;

import app.voip.OctetStreamConverterFactory;

import okhttp3.RequestBody;
import retrofit2.Converter;

/**
 * Retrofit request-body converters, one class for several kinds. Kind 24 sends a byte array as is,
 * typed application/octet-stream.
 */
public final class RequestBodyConverter implements Converter<byte[], RequestBody> {
    public final int kind;

    public RequestBodyConverter(int kind) {
        this.kind = kind;
    }

    @Override
    public RequestBody convert(byte[] value) {
        if (kind == 24) {
            return RequestBody.create(value, OctetStreamConverterFactory.octetStreamType);
        }
        throw new IllegalStateException("No request body conversion of kind " + kind);
    }
}
