/*
 * Error event payload that converts a raw int error code into an ErrorCode through
 * ErrorCode.fromCode. It keeps the description text unchanged, and toString prints both.
 */
package com.linecorp.andromeda.core.session.event.data;

import androidx.annotation.Keep;

import com.linecorp.andromeda.ErrorCode;

@Keep
public class ExceptionEventData {

    @Keep
    public ExceptionEventData(int code, String description) {
        this.code = ErrorCode.fromCode(code);
        this.description = description;
    }

    public final ErrorCode code;
    public final String description;

    @Override
    public String toString() {
        return "ExceptionEventData{" +
                "code=" + code +
                ", description='" + description + '\'' +
                '}';
    }

}
