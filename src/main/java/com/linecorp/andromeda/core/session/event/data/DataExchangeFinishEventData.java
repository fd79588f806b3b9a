/*
 * Immutable result of a data exchange, made of a success flag and a string value. Both are stored
 * as passed, and toString prints the value inside single quotes.
 */
package com.linecorp.andromeda.core.session.event.data;

import androidx.annotation.Keep;

@Keep
public class DataExchangeFinishEventData {

    @Keep
    public DataExchangeFinishEventData(boolean exchangedSucceeded, String value) {
        this.exchangedSucceeded = exchangedSucceeded;
        this.value = value;
    }

    public final boolean exchangedSucceeded;
    public final String value;

    @Override
    public String toString() {
        return "DataExchangeFinishEventData{" +
                "exchangedSucceeded=" + exchangedSucceeded +
                ", value='" + value + '\'' +
                '}';
    }
}
