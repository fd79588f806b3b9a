package com.linecorp.andromeda.core.session.extension;

/** The error a call's data session reported. */
public final class DataSessionExceptionData {
    public final int code;

    public DataSessionExceptionData(int code) {
        this.code = code;
    }
}
